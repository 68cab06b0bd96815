/*
 * Single-method callback through which an implementer receives an integer count.
 */
package com.zenlanor.cyframeandroid.hh.util;

public  interface UpDateTitle
{
	public abstract void upDataTitle(int count);
}
