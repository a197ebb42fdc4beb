/*
 * Response holder with plain getters and setters for a comment list: code, message, and top-level
 * comments that each carry their replies. There are exactly two levels: DataBean for a comment and
 * ChildrensBean for an entry under it, which has no avatar, date or like fields of its own.
 */
package com.belnofen.top.entity;

import java.util.List;

/**
 * Comment list of a news item, report or project. data is a bare list without paging; childrens
 * holds the replies of a comment and may be null.
 */
public class CommentResult {
    /**
     * No initializers: until set, code is 0 and message and data are null, so data must be
     * null-checked before iterating.
     */
    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public List<DataBean> getData() { return data; }
    public void setData(List<DataBean> data) { this.data = data; }

    public static class DataBean {
        private int id;
        private String avatar;
        private String context;
        private String nick;
        private String date;
        /**
         * Stored count; it is not adjusted when thumbed changes, since neither setter touches the
         * other.
         */
        private int thumbs;
        /** 1 when the current user liked this comment, else 0. */
        private int thumbed;
        private List<ChildrensBean> childrens;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getAvatar() { return avatar; }
        public void setAvatar(String avatar) { this.avatar = avatar; }
        public String getContext() { return context; }
        public void setContext(String context) { this.context = context; }
        public String getNick() { return nick; }
        public void setNick(String nick) { this.nick = nick; }
        public String getDate() { return date; }
        public void setDate(String date) { this.date = date; }
        public int getThumbs() { return thumbs; }
        public void setThumbs(int thumbs) { this.thumbs = thumbs; }
        public int getThumbed() { return thumbed; }
        public void setThumbed(int thumbed) { this.thumbed = thumbed; }
        public List<ChildrensBean> getChildrens() { return childrens; }
        public void setChildrens(List<ChildrensBean> childrens) { this.childrens = childrens; }

        /**
         * replyNick and replyId are stored as plain values; nothing here resolves them to another
         * entry.
         */
        public static class ChildrensBean {
            private int id;
            private String nick;
            private String context;
            private String replyNick;
            /**
             * An int, so an unset replyId reads as 0.
             */
            private int replyId;

            public int getId() { return id; }
            public void setId(int id) { this.id = id; }
            public String getNick() { return nick; }
            public void setNick(String nick) { this.nick = nick; }
            public String getContext() { return context; }
            public void setContext(String context) { this.context = context; }
            public String getReplyNick() { return replyNick; }
            public void setReplyNick(String replyNick) { this.replyNick = replyNick; }
            public int getReplyId() { return replyId; }
            public void setReplyId(int replyId) { this.replyId = replyId; }
        }
    }
}
