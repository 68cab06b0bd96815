/*
 * Holds app-wide constants: request parameter values, category and hero ids, preference and
 * push-type keys, storage and database file names, SQL statements, and nested groups of string
 * keys. Most fields are public static but not final. Any code can reassign them at runtime, and
 * every later reader sees the new value.
 */
package com.zenlanor.cyframeandroid.util;

public class GlobalConstant {
    public static final String DEFAULT_CHARSET = "UTF-8";

    //游戏信息
    public static String SYATEM_POSITION = "cyou";//文件存储目录
    public static String LIBVERSION = "1.0.4";
    /**
     * These are not final, so reassigning one changes the value seen by every code that reads it
     * afterwards.
     */
    public static int APPIDVALUE = 5;//                        用到  接口参数
    public static int SIZEVALUE = 15;//                        用到  接口参数
    public static int DEVICETYPEVALUE = 2;//                   用到  接口参数
    public static String COLLECTION_SP = "17173";         //用到   sp文件存储名称
    //更新类型
    public static String PUSHTYPE = "type";                    //用到          更新数据的类型
    public static String PUSHISTYPE = "ispush";
    /**
     * These strings hold the same numbers as PUSH_APP (3) and PUSH_DB (4) at the end of the class.
     * A change to one form must be matched in the other.
     */
    public static String PUSHUPDATEAPP = "3";              //用到   更新的数据类型
    public static String PUSHUPDATEDB = "4";               //用到   更新的数据类型
    public static final String PUSH_PERMISSION = "com.zenlanor.strategy.hh.permission.PUSH_MESSAGE";//推送对话框广播的收发权限（仅本应用签名）
    //分类值
    public static int NEWS_ID = 243728;//新闻id              用到   新闻接口id
    public static int HERO_RECOMMEND_ID = 248168;//角色推荐id       用到   角色推荐接口id
    public static int HERO_STRATEGY_ID = 248169;//角色攻略id      用到   角色攻略接口id
    public static int HERO_FAQ_ID = 243731;//角色FAQid       用到   角色FAQ接口id
    //英雄
    public static int LIEREN = 240069;//猎人id             用到   英雄
    public static int MUSHI = 240068;//牧师id             用到   英雄
    public static int ZHANSHI = 240074;//战士id            用到   英雄
    public static int SHUSHI = 240071;//术士id            用到   英雄
    public static int FASHI = 240072;//法师id            用到   英雄
    public static int SAMAN = 240073;//萨满id            用到   英雄
    public static int DELUYI = 240075;//德鲁伊id            用到   英雄
    public static int SHENGQISHI = 240076;//圣骑士id            用到   英雄
    public static int DAOZEI = 240070;//盗贼id           用到   英雄
    public static int ZHONGHE = 236048;//中立id          用到   英雄
    public static int KAZU = 242508;//卡组id           用到   英雄
    //新闻分类String
    public static String XINWEN_STR = "243728";//新闻id              用到   新闻接口id
    public static String HERO_RECOMMEND_STR = "248168";//角色推荐id       用到   角色推荐接口id
    public static String HERO_FAQ_STR = "243731";//角色FAQid       用到   角色FAQ接口id
    public static String HERO_STRATEGY_STR = "248169";//角色攻略id       用到   角色攻略接口id
    //视频分类
    public static String YULE_VIDEO = "245031";//娱乐视频
    public static String DUIZHAN_VIDEO = "244775";//对战视频
    public static String JIESHUO_VIDEO = "241295";//解说视频
    //设置
    public static String DETAILID = "id";
    public static String DETAILNAME = "name";
    public static String READED_NEWS = "readednews";
    public static String READED_VIDEOS = "readedvideos";

    /**
     * Computed once when the class loads, giving cyou/images/. Reassigning SYATEM_POSITION
     * afterwards does not change IMAGE.
     */
    public static String IMAGE = SYATEM_POSITION + "/images/";
    public static String URl_BASEURL = "http://";
    public static String DB_NAME = "db.db";
    public static String DB_NAME_TEMP = "db.tmp";

    public static int MAIN_HEIGHT = 853;

    //数据库
    public static String GET_CARD_HERO_COUNT = "select count(id) as cardcount from hero";
    public static String GET_CARD_TRANSCRIPT_COUNT = "select count(id) as cardcount from monsterteam";
    /**
     * The trailing space lets a clause appended directly to the string still form valid SQL. The
     * same holds for GET_ROLES_EQUIP_SQL.
     */
    public static String GET_ROLES_HERO_SQL = "select * from hero ";
    public static String GET_ROLES_TRANSCRIPT_SQL = "select * from monsterteam ";
    public static String SEARCH_POP_TRANSCRIPT_SQL = "select * from monsterteam where parent_id=0";
    public static String GET_ROLES_EQUIP_SQL = "select * from item ";
    public static String GET_CARD_EQUIP_COUNT = "select count(id) as cardcount from item ";
    /**
     * Ends with in and a space, so the caller must append a parenthesised id list such as
     * ('a','b'). The query returns card_id as id, card_name as name and cost as atk.
     */
    public static String GET_CARDS_SQL = "select card_id as id,card_name as name,class,card_type,rarity,cost as atk,big_icon,small_icon,premium_icon from card_zhcn where card_id in ";
    /**
     * Has two ? placeholders, one for each branch of the union, and each needs its own bound
     * argument. Rows from hero carry data_type '1' and rows from item carry '2'; in both, name is
     * also returned as newsTitle.
     */
    public static String SEARCH_SQL="select '1' as data_type,name as newsTitle,id,name from hero where name like ? union select '2' as data_type,name as newsTitle,id,name from item where name like ? ";
    /**
     * 解析用的key
     */
    public static class Main {
        public static final String ID = "id";
        public static final String KEY_WORD = "keyword";
        public static final String TYPE = "type";
        public static final String PAGE = "page";
        public static final String SIZE = "size";
        public static final String DEVICETYPE = "deviceType";
        public static final String APPID = "appId";
        public static final String VERSION = "version";
        public static final String URL = "url";
        public static final String STARTTIME = "startTime";
        public static final String TITLE = "title";
    }

    public static class CARD_VS {
        public static final String FROM_CARD_VS = "from_card_vs";
        public static final String ROLE_ID = "role_id";
        public static final String FROM = "from";
    }

    /**
     * VIDEO repeats the NEWS field names; for example, TITLE and NEWS.TITLE are both newsTitle. A
     * map read with either group uses the same key.
     */
    public static class VIDEO {
        public static final String ID = "newsId";
        public static final String TITLE = "newsTitle";
        public static final String PIC = "newsPic";
        public static final String DATE = "newsDate";
        public static final String CONTENT = "newsLead";
    }

    public static class DECOR {

        public static final String NAME = "name";
        public static final String HS = "jzsxzyljy";
        public static final String BS = "jzsxzybs";
        public static final String KJZS = "kjzs";
        public static final String JB = "jzsxzyjb";
        public static final String PIC = "ts";
    }

    public static class NEWS {
        public static final String TOTAL = "total";
        public static final String NEWSID = "newsId";
        public static final String TITLE = "newsTitle";
        public static final String DATE = "newsDate";
        public static final String SOURCE = "newsSource";
        public static final String NEWSKIND = "newsKind";
        public static final String CONTENT = "content";
        public static final String STARTTIME = "startTime";
        public static final String CHANGYANID = "changyanId";
    }

    public static class FEEDBACK {
        public static final String CONTENT = "content";
        public static final String CONTACT = "contact";
    }

    /**
     * 卡牌类型
     */
    public static class ROLES_TYPE {
        public static final String NAME = "name";
        public static final String VALUE = "value";
    }

    /**
     * 新闻推送
     */
    public static final int PUSH_NEWS = 1;
    /**
     * 卡牌推送
     */
    public static final int PUSH_CARD = 2;
    /**
     * app推送
     */
    public static final int PUSH_APP = 3;
    /**
     * 更新数据库
     */
    public static final int PUSH_DB = 4;
}
