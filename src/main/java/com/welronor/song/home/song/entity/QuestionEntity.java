/*
 * Holds the parsed form of a single response for a question-and-answer screen. It has an outer
 * envelope with an int code, a message and a DataBean payload. The payload carries progress
 * counters, draw and badge state, the current question with its answer choices, and lists of
 * scrolling messages and online users. Every type is a mutable holder with no logic: values come
 * in through setters or field reflection and go out through getters, and nothing here validates,
 * defaults or cross-checks them. All nested types are static and Serializable, so a whole response
 * tree can go through Java serialization.
 */
package com.welronor.song.home.song.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Outer envelope around the payload. No serialVersionUID is declared, so the runtime derives one
 * from the class shape. Adding, removing or retyping a field therefore makes copies serialized
 * before the change fail to deserialize.
 */
public class QuestionEntity implements Serializable {

    /**
     * A plain int that defaults to 0 when never set. Nothing in this class interprets it, so
     * success or failure checks belong to the caller.
     */
    private int code;
    /**
     * Stays null when the payload is absent, so a chained call such as getData().getGame_level()
     * throws NullPointerException unless the caller checks for null first.
     */
    private DataBean data;
    /**
     * Only stored and returned; no formatting or fallback text is applied here.
     */
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Main payload. Primitive fields read as 0 or false when a value was never set, while String,
     * List and nested bean fields read as null. Callers cannot tell a missing number from an
     * explicit zero.
     */
    public static class DataBean implements Serializable{
        /**
         * 所有的星星
         */
        private int all_stars;

        /**
         * 当前可抽奖次数
         */
        private int can_luck;

        /**
         * 可获得的奖励等级
         */
        private int can_luck_level;

        /**
         * 当前大关 chapterInfo
         */
        private ChapterInfo chapter_info;

        /**
         *  圆圈转盘红点
         */
        private CircleRedDataBean circle_red;

        /**
         * 连赢显示信息 上图
         */
        private String continuous_content;

        /**
         * 连赢显示信息 下图
         */
        private String continuous_win;
        /**
         * 天天答题绿点
         */
        private DayIcon day_icon;
        /**
         * Badge data nested in the payload: a caption string plus an int status. The status is 0
         * until something sets it.
         */
        public static class DayIcon implements Serializable{
            private String bottom_desc;
            /**
             * Stored as an int with no range check, so any value the source sends is kept as is.
             */
            private int icon_status;

            public String getBottom_desc() {
                return bottom_desc;
            }

            public void setBottom_desc(String bottom_desc) {
                this.bottom_desc = bottom_desc;
            }

            public int getIcon_status() {
                return icon_status;
            }

            public void setIcon_status(int icon_status) {
                this.icon_status = icon_status;
            }
        }
        /**
         * 大关 等级
         */
        private int game_level;

        /**
         * 是否是困难关
         */
        private boolean if_hard;

        /**
         * 等级红点数据
         */
        private LevelRedDataBean level_red;
        /**
         * Badge and reward data for a level. level is held as a String even though the sample
         * shows a plain number, so numeric comparison needs parsing by the caller. advance and
         * reward are floats, and status is an int.
         */
        public static class LevelRedDataBean implements Serializable{
            /**
             * advance : 25
             * desc : 别错过才是真的神曲
             * l_desc : 你是懂音乐的人！
             * level : 6
             * reward : 1.5
             * status : 1
             */

            private String level;
            /**
             * A float, so the sample value 25 reads back as 25.0f. Fractional values are kept only
             * to float precision.
             */
            private float advance;
            /**
             * The sample value 1.5 fits a float exactly and reads back unchanged. Values like 0.1
             * are stored as the nearest float, so compare with a tolerance rather than with ==.
             */
            private float reward;
            /**
             * An int that is 0 when never set, so an unset status and a status of 0 look the same
             * to getStatus.
             */
            private int status;
            /**
             * Both text fields here are display strings and may be null when absent.
             */
            private String desc;
            private String l_desc;

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public float getAdvance() {
                return advance;
            }

            public void setAdvance(float advance) {
                this.advance = advance;
            }

            public float getReward() {
                return reward;
            }

            public void setReward(float reward) {
                this.reward = reward;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getL_desc() {
                return l_desc;
            }

            public void setL_desc(String l_desc) {
                this.l_desc = l_desc;
            }
        }
        /**
         * 音乐id
         */
        private String music_id;

        /**
         * 下一个等级提示信息 （没有下一个等级 返回之前的)
         */
        private int next_extract;

        /**
         * Unlike the fields around it, this has no description. It is an int that reads as 0 when
         * unset.
         */
        private int next_luck_level;

        /**
         * 是否开启新手发现 1 开启 0 不开启
         */
        private int novice_extract;

        /**
         * 新手发现抽奖次数
         */
        private int novice_extract_num;
        /**
         * Stays null when the online block is absent. Its accessors sit right below the field
         * rather than with the other DataBean accessors.
         */
        private  OnlineAtmosphereInfoBean online_atmosphere_info;

        public OnlineAtmosphereInfoBean getOnline_atmosphere_info() {
            return online_atmosphere_info;
        }

        public void setOnline_atmosphere_info(OnlineAtmosphereInfoBean online_atmosphere_info) {
            this.online_atmosphere_info = online_atmosphere_info;
        }

        /**
         * Online-activity block: a time value, a count, a list of users and a flag for showing
         * tips. Nothing in the class keeps the count and the list in step.
         */
        public static class OnlineAtmosphereInfoBean implements Serializable{
            /**
             * delta_time : 0
             * online_user_num : 4
             * online_users : []
             */

            private int delta_time;
            /**
             * Independent of online_users: the sample pairs a count of 4 with an empty list. So
             * the size of the list cannot stand in for this number, or the reverse.
             */
            private int online_user_num;
            /**
             * May be null (never set) or empty (set to an empty list). Callers that iterate must
             * handle both.
             */
            private List<OnlineUsersBean> online_users;
            /**
             * A boolean that defaults to false, so a response without this value reads as no tips.
             */
            private boolean tips_flag;

            public boolean isTips_flag() {
                return tips_flag;
            }

            public void setTips_flag(boolean tips_flag) {
                this.tips_flag = tips_flag;
            }

            public int getDelta_time() {
                return delta_time;
            }

            public void setDelta_time(int delta_time) {
                this.delta_time = delta_time;
            }

            public int getOnline_user_num() {
                return online_user_num;
            }

            public void setOnline_user_num(int online_user_num) {
                this.online_user_num = online_user_num;
            }

            public List<OnlineUsersBean> getOnline_users() {
                return online_users;
            }

            /**
             * The fully qualified parameter type is the same nested OnlineUsersBean used by the
             * field and getter, so no conversion happens.
             */
            public void setOnline_users(List<QuestionEntity.DataBean.OnlineAtmosphereInfoBean.OnlineUsersBean> online_users) {
                this.online_users = online_users;
            }
            /**
             * One entry of the online-user list: an avatar string, an amount and a display name.
             */
            public static class OnlineUsersBean implements Serializable {
                private String head;
                /**
                 * Held as a boxed Double, so it is null when unset. Assigning getMoney() to a
                 * primitive double unboxes it and throws NullPointerException in that case.
                 */
                private Double money;
                private String nickname;

                public String getHead() {
                    return head;
                }

                public void setHead(String head) {
                    this.head = head;
                }

                public Double getMoney() {
                    return money;
                }

                public void setMoney(Double money) {
                    this.money = money;
                }

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }
            }
        }
        /**
         * 圆圈转盘的相关内容
         */
        public static class CircleRedDataBean implements Serializable{
            /**
             * delta_count : 0
             * is_get : 0
             * red_ttl : 0
             */
            private String  delta_count;
            /**
             * A long, so large values that would overflow an int are kept intact. It reads as 0
             * when unset, the same as the sample.
             */
            private long red_ttl;
            /**
             * An int flag that reads as 0 when unset. Nothing here limits it to 0 or 1.
             */
            private int is_get;

            public String getDelta_count() {
                return delta_count;
            }

            public void setDelta_count(String delta_count) {
                this.delta_count = delta_count;
            }

            public long getRed_ttl() {
                return red_ttl;
            }

            public void setRed_ttl(long red_ttl) {
                this.red_ttl = red_ttl;
            }

            public int getIs_get() {
                return is_get;
            }

            public void setIs_get(int is_get) {
                this.is_get = is_get;
            }
        }
        /**
         * 选择的编号答案
         */
        private List<String> select_list;
        /**
         *  12个换一个 的答案
         */
        private SubjectInfoBean subject_info;
        /**
         * 当前音乐 id
         */
        private String question_id;

        /**
         * 消息滚动
         */
        private List<ScrollMsgListBean> scroll_msg_list;
        /**
         * One scrolling message: an avatar string and the message text, both null when absent.
         */
        public static  class ScrollMsgListBean implements Serializable{
            private String head;
            private String msg;

            public String getHead() {
                return head;
            }

            public void setHead(String head) {
                this.head = head;
            }

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }
        }
        /**
         * 剩余多久可以免费测试
         */
        private long select_time;
        /**
         * An int with no description, paired with the long select_time. It reads as 0 when never
         * set.
         */
        private int select_count;
        /**
         * 是否显示新手发现（闪电） 1 显示 0 不显示
         */
        private int show_market_guide;

        /**
         * 按钮上文字 --- 第8-10关 是套餐
         * 出现全部金币 后文字换
         * 立即购买 --- 达关可免费获得————剩余可获得以下字样
         *
         */
        private String show_novice_desc;
        /**
         * These two ints have getters, but only total_game_count has a setter. time_limit can be
         * filled only through field reflection, and code calling setters alone leaves it at 0.
         */
        private int time_limit;
        private int total_game_count;

        /**
         * 游戏等级红点
         */
        private boolean is_red_guide;

        /**
         * Returns the long as stored. Nothing here converts it to any time unit.
         */
        public long getSelect_time() {
            return select_time;
        }

        public void setSelect_time(long select_time) {
            this.select_time = select_time;
        }

        public int getSelect_count() {
            return select_count;
        }

        public void setSelect_count(int select_count) {
            this.select_count = select_count;
        }

        /**
         * Returns the stored list reference itself, not a copy. Changes a caller makes to the
         * returned list are visible through this bean.
         */
        public List<String> getSelect_list() {
            return select_list;
        }

        /**
         * Keeps the caller's list reference. Later changes to that list show up here too.
         */
        public void setSelect_list(List<String> select_list) {
            this.select_list = select_list;
        }
        /**
         * Current and next chapter, both held as Strings and null when absent. No ordering between
         * them is checked.
         */
        public static class ChapterInfo implements Serializable {
            private String cur_chapter;
            private String next_chapter;

            public String getCur_chapter() {
                return cur_chapter;
            }

            public void setCur_chapter(String cur_chapter) {
                this.cur_chapter = cur_chapter;
            }

            public String getNext_chapter() {
                return next_chapter;
            }

            public void setNext_chapter(String next_chapter) {
                this.next_chapter = next_chapter;
            }
        }
        /**
         * Read-only accessor; see the note on time_limit above.
         */
        public int getTime_limit() {
            return time_limit;
        }

        /**
         * Has a getter but no setter, so, as with time_limit, only field reflection can assign it.
         */
        public int getShow_market_guide() {
            return show_market_guide;
        }

        /**
         * The accessor pair is named chapterInfo, but the field is chapter_info. A mapper that
         * binds by bean property sees the name chapterInfo, while one that binds by field sees
         * chapter_info.
         */
        public ChapterInfo getChapterInfo() {
            return chapter_info;
        }

        public void setChapterInfo(ChapterInfo chapterInfo) {
            this.chapter_info = chapterInfo;
        }

        /**
         * Both accessors pass the list reference straight through, so the bean and the caller
         * share one list.
         */
        public List<ScrollMsgListBean> getScroll_msg_list() {
            return scroll_msg_list;
        }

        public void setScroll_msg_list(List<ScrollMsgListBean> scroll_msg_list) {
            this.scroll_msg_list = scroll_msg_list;
        }

        /**
         * One of two getters for if_hard. getIf_hard further down returns the same field, so both
         * always give the same answer.
         */
        public boolean isIf_hard() {
            return if_hard;
        }
        public int getAll_stars() {
            return all_stars;
        }

        /**
         * Stored without bounds, so negative counts pass through unchanged.
         */
        public void setAll_stars(int all_stars) {
            this.all_stars = all_stars;
        }

        public int getNovice_extract_num() {
            return novice_extract_num;
        }

        public void setNovice_extract_num(int novice_extract_num) {
            this.novice_extract_num = novice_extract_num;
        }

        public int getNovice_extract() {
            return novice_extract;
        }

        public void setNovice_extract(int novice_extract) {
            this.novice_extract = novice_extract;
        }

        public String getContinuous_win() {
            return continuous_win;
        }

        public void setContinuous_win(String continuous_win) {
            this.continuous_win = continuous_win;
        }

        public int getCan_luck() {
            return can_luck;
        }

        public void setCan_luck(int can_luck) {
            this.can_luck = can_luck;
        }

        public int getCan_luck_level() {
            return can_luck_level;
        }

        public void setCan_luck_level(int can_luck_level) {
            this.can_luck_level = can_luck_level;
        }

        public int getGame_level() {
            return game_level;
        }

        public void setGame_level(int game_level) {
            this.game_level = game_level;
        }

        public int getNext_extract() {
            return next_extract;
        }

        public void setNext_extract(int next_extract) {
            this.next_extract = next_extract;
        }

        public int getNext_luck_level() {
            return next_luck_level;
        }

        public void setNext_luck_level(int next_luck_level) {
            this.next_luck_level = next_luck_level;
        }

        public String getQuestion_id() {
            return question_id;
        }

        public void setQuestion_id(String question_id) {
            this.question_id = question_id;
        }



        /**
         * Returns the button text exactly as set, so any rewording has to happen in the source
         * data or the caller.
         */
        public String getShow_novice_desc() {
            return show_novice_desc;
        }

        public void setShow_novice_desc(String show_novice_desc) {
            this.show_novice_desc = show_novice_desc;
        }

        /**
         * Reads show_novice_extract, which is declared just below its accessors. Java allows a
         * field to be declared anywhere in the class body.
         */
        public int getShow_novice_extract() {
            return show_novice_extract;
        }

        public void setShow_novice_extract(int show_novice_extract) {
            this.show_novice_extract = show_novice_extract;
        }
        /**
         * An int that reads as 0 when unset, so the missing case and an explicit 0 look the same.
         */
        private int show_novice_extract;

        /**
         * Second getter over if_hard; see isIf_hard above.
         */
        public boolean getIf_hard() {
            return if_hard;
        }

        public void setIf_hard(boolean if_hard) {
            this.if_hard = if_hard;
        }

        /**
         * Returns the current question block, or null when none was set. Reach its fields only
         * after a null check.
         */
        public SubjectInfoBean getSubject_info() {
            return subject_info;
        }

        public void setSubject_info(SubjectInfoBean subject_info) {
            this.subject_info = subject_info;
        }

        public int getTotal_game_count() {
            return total_game_count;
        }

        public void setTotal_game_count(int total_game_count) {
            this.total_game_count = total_game_count;
        }

        public String getMusic_id() {
            return music_id;
        }

        public void setMusic_id(String music_id) {
            this.music_id = music_id;
        }

        public DayIcon getDay_icon() {
            return day_icon;
        }

        public void setDay_icon(DayIcon day_icon) {
            this.day_icon = day_icon;
        }

        public String getContinuous_content() {
            return continuous_content;
        }

        public void setContinuous_content(String continuous_content) {
            this.continuous_content = continuous_content;
        }

        public LevelRedDataBean getLevel_red() {
            return level_red;
        }

        public void setLevel_red(LevelRedDataBean level_red) {
            this.level_red = level_red;
        }

        public CircleRedDataBean getCircle_red() {
            return circle_red;
        }

        public void setCircle_red(CircleRedDataBean circle_red) {
            this.circle_red = circle_red;
        }

        /**
         * The getter name doubles the prefix because the field itself starts with is_, so the bean
         * property is called is_red_guide.
         */
        public boolean isIs_red_guide() {
            return is_red_guide;
        }

        public void setIs_red_guide(boolean is_red_guide) {
            this.is_red_guide = is_red_guide;
        }
        /**
         * Current question: identifiers, timestamps, media and score fields, plus the list of
         * answer choices. Its content_type accessors come before the field declarations, and that
         * order has no effect in Java.
         */
        public static class SubjectInfoBean implements Serializable{
            public String getContent_type() {
                return content_type;
            }

            public void setContent_type(String content_type) {
                this.content_type = content_type;
            }

            /**
             * _id : 5710679dff9b18be70c99311
             * artist : 花瓣飞舞
             * content_type : h5
             * create_time : 2016-04-16 09:55:25
             * fixed_order : 11
             * last_unline_time :
             * last_update_time : 2016-04-16 11:09:54
             * play_url : 129
             * question :
             * score : 200
             * status : 1
             * subject_name : 倒数第2个
             * error_answer : [{"answer_id":"57106799ff9b189c6adc9311","answer_name":"第12个"},{"answer_id":"5710679dff9b18704abc9311","answer_name":"第8个"},{"answer_id":"5710679dff9b18704b09c4f1","answer_name":"第13个"},{"answer_id":"57106799ff9b189c6adc9390","answer_name":"第14个"}]
             */

            private String _id;
            private String artist;
            /**
             * Not in the sample listing above it. Like every String field here, it reads as null
             * when absent.
             */
            private String cover_url;
            /**
             * Timestamps are held as raw Strings, with no parsing or time-zone handling, so
             * sorting or comparing them must be done by the caller.
             */
            private String create_time;
            /**
             * An int, 0 when unset. Nothing here sorts questions by it.
             */
            private int fixed_order;
            private String last_unline_time;
            private String last_update_time;
            /**
             * Held as a plain String. The sample shows a bare number rather than a full address,
             * so no URL form is checked.
             */
            private String play_url;
            private String question;
            /**
             * An int that is 0 when unset, so a missing score and a zero score cannot be told
             * apart.
             */
            private int score;
            private int status;
            private String subject_name;
            /**
             * Only this question type has this field; the NextSubjectInfoBean type further down
             * does not.
             */
            private String content_type;
            /**
             * answer_id : 57106799ff9b189c6adc9311
             * answer_name : 第12个
             */

            private List<ErrorAnswerBeanX> error_answer;

            public String get_id() {
                return _id;
            }

            public void set_id(String _id) {
                this._id = _id;
            }

            public String getArtist() {
                return artist;
            }

            public void setArtist(String artist) {
                this.artist = artist;
            }

            public String getCover_url() {
                return cover_url;
            }

            public void setCover_url(String cover_url) {
                this.cover_url = cover_url;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public int getFixed_order() {
                return fixed_order;
            }

            public void setFixed_order(int fixed_order) {
                this.fixed_order = fixed_order;
            }

            public String getLast_unline_time() {
                return last_unline_time;
            }

            public void setLast_unline_time(String last_unline_time) {
                this.last_unline_time = last_unline_time;
            }

            public String getLast_update_time() {
                return last_update_time;
            }

            public void setLast_update_time(String last_update_time) {
                this.last_update_time = last_update_time;
            }

            public String getPlay_url() {
                return play_url;
            }

            public void setPlay_url(String play_url) {
                this.play_url = play_url;
            }

            public String getQuestion() {
                return question;
            }

            public void setQuestion(String question) {
                this.question = question;
            }

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getSubject_name() {
                return subject_name;
            }

            public void setSubject_name(String subject_name) {
                this.subject_name = subject_name;
            }

            /**
             * Returns the live list of answer choices. Removing entries from the result changes
             * this bean's data.
             */
            public List<ErrorAnswerBeanX> getError_answer() {
                return error_answer;
            }

            public void setError_answer(List<ErrorAnswerBeanX> error_answer) {
                this.error_answer = error_answer;
            }

            /**
             * One answer choice: an id, a display name and an int wrong_mask. The id and name are
             * Strings and null when absent.
             */
            public static class ErrorAnswerBeanX implements Serializable{
                private String answer_id;
                private String answer_name;
                /**
                 * Because this is a primitive int, a choice that never had wrong_mask set reads as
                 * 0, the same as an explicit 0. Code relying on presence versus absence must treat
                 * a nonzero value as the signal.
                 */
                private int wrong_mask; //有这个字段就是排除错误答案 没有就是正确答案

                public int getWrong_mask() {
                    return wrong_mask;
                }

                public void setWrong_mask(int wrong_mask) {
                    this.wrong_mask = wrong_mask;
                }

                public String getAnswer_id() {
                    return answer_id;
                }

                public void setAnswer_id(String answer_id) {
                    this.answer_id = answer_id;
                }

                public String getAnswer_name() {
                    return answer_name;
                }

                public void setAnswer_name(String answer_name) {
                    this.answer_name = answer_name;
                }
            }
        }
        /**
         * Same field set as SubjectInfoBean except content_type. Its answer choices use a separate
         * ErrorAnswerBean type with no wrong_mask. The two question types are unrelated, so
         * neither can be assigned to a field of the other.
         */
        public static class NextSubjectInfoBean implements Serializable{
            /**
             * _id : 5710679dff9b18be70c99311
             * artist : 花瓣飞舞
             * create_time : 2016-04-16 09:55:25
             * fixed_order : 11
             * last_unline_time :
             * last_update_time : 2016-04-16 11:09:54
             * play_url : 129
             * question :
             * score : 200
             * status : 1
             * subject_name : 倒数第2个
             * error_answer : [{"answer_id":"57106799ff9b189c6adc9311","answer_name":"第12个"},{"answer_id":"5710679dff9b18704abc9311","answer_name":"第8个"},{"answer_id":"5710679dff9b18704b09c4f1","answer_name":"第13个"},{"answer_id":"57106799ff9b189c6adc9390","answer_name":"第14个"}]
             */

            private String _id;
            /**
             * Field meanings and defaults match the matching fields of SubjectInfoBean: Strings
             * read as null and ints as 0 when absent.
             */
            private String artist;
            private String cover_url;
            private String create_time;
            private int fixed_order;
            private String last_unline_time;
            private String last_update_time;
            private String play_url;
            private String question;
            private int score;
            private int status;
            private String subject_name;
            /**
             * answer_id : 57106799ff9b189c6adc9311
             * answer_name : 第12个
             */

            private List<ErrorAnswerBean> error_answer;

            public String get_id() {
                return _id;
            }

            public void set_id(String _id) {
                this._id = _id;
            }

            public String getArtist() {
                return artist;
            }

            public void setArtist(String artist) {
                this.artist = artist;
            }

            public String getCover_url() {
                return cover_url;
            }

            public void setCover_url(String cover_url) {
                this.cover_url = cover_url;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public int getFixed_order() {
                return fixed_order;
            }

            public void setFixed_order(int fixed_order) {
                this.fixed_order = fixed_order;
            }

            public String getLast_unline_time() {
                return last_unline_time;
            }

            public void setLast_unline_time(String last_unline_time) {
                this.last_unline_time = last_unline_time;
            }

            public String getLast_update_time() {
                return last_update_time;
            }

            public void setLast_update_time(String last_update_time) {
                this.last_update_time = last_update_time;
            }

            public String getPlay_url() {
                return play_url;
            }

            public void setPlay_url(String play_url) {
                this.play_url = play_url;
            }

            public String getQuestion() {
                return question;
            }

            public void setQuestion(String question) {
                this.question = question;
            }

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getSubject_name() {
                return subject_name;
            }

            public void setSubject_name(String subject_name) {
                this.subject_name = subject_name;
            }

            /**
             * Returns the stored list reference directly, the same as
             * SubjectInfoBean.getError_answer.
             */
            public List<ErrorAnswerBean> getError_answer() {
                return error_answer;
            }

            public void setError_answer(List<ErrorAnswerBean> error_answer) {
                this.error_answer = error_answer;
            }

            /**
             * Two-field answer choice with only an id and a name. Without wrong_mask it carries no
             * marker, so this type cannot mark a choice as excluded.
             */
            public static class ErrorAnswerBean implements Serializable{
                private String answer_id;
                private String answer_name;

                public String getAnswer_id() {
                    return answer_id;
                }

                public void setAnswer_id(String answer_id) {
                    this.answer_id = answer_id;
                }

                public String getAnswer_name() {
                    return answer_name;
                }

                public void setAnswer_name(String answer_name) {
                    this.answer_name = answer_name;
                }
            }
        }
    }
}
