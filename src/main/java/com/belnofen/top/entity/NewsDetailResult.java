/*
 * Article-detail payload with plain getters and setters: one JournalismModelBean with the
 * article's display fields, its link and share path, and the user's collect and like state, plus a
 * list of recommended entries. Nothing is initialized, so the article and list are null and ints 0
 * until set.
 */
package com.belnofen.top.entity;

import java.util.List;

/**
 * data of BaseResult for a news article: the article (journalismModel) and recommended articles.
 */
public class NewsDetailResult {
    private JournalismModelBean journalismModel;
    private List<NewRecommendModelArrayListBean> newRecommendModelArrayList;

    public JournalismModelBean getJournalismModel() { return journalismModel; }
    public void setJournalismModel(JournalismModelBean journalismModel) { this.journalismModel = journalismModel; }
    public List<NewRecommendModelArrayListBean> getNewRecommendModelArrayList() { return newRecommendModelArrayList; }
    public void setNewRecommendModelArrayList(List<NewRecommendModelArrayListBean> list) { this.newRecommendModelArrayList = list; }

    public static class JournalismModelBean {
        /**
         * isCollect and isThumbsUp are ints, not booleans, so callers compare them with numbers;
         * both read 0 until set.
         */
        private int isCollect;
        private int isThumbsUp;
        /**
         * Kept apart from isThumbsUp; no setter here updates one from the other.
         */
        private int thumbsUp;
        private String title;
        private String address;
        private String imageUrl;
        private String sharePath;

        public int getIsCollect() { return isCollect; }
        public void setIsCollect(int isCollect) { this.isCollect = isCollect; }
        public int getIsThumbsUp() { return isThumbsUp; }
        public void setIsThumbsUp(int isThumbsUp) { this.isThumbsUp = isThumbsUp; }
        public int getThumbsUp() { return thumbsUp; }
        public void setThumbsUp(int thumbsUp) { this.thumbsUp = thumbsUp; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getAddress() { return address; }
        public void setAddress(String address) { this.address = address; }
        public String getImageUrl() { return imageUrl; }
        public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
        public String getSharePath() { return sharePath; }
        public void setSharePath(String sharePath) { this.sharePath = sharePath; }
    }

    /**
     * A recommended entry with its own id and url, separate from the article's fields.
     */
    public static class NewRecommendModelArrayListBean {
        private int id;
        private String url;
        private String title;
        private String text;
        private String source;
        /**
         * createDate is stored as received text; nothing here parses it.
         */
        private String createDate;
        /**
         * views is a String here, unlike the int views of InformationReportResult, so it is shown
         * as text or parsed before any arithmetic.
         */
        private String views;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getText() { return text; }
        public void setText(String text) { this.text = text; }
        public String getSource() { return source; }
        public void setSource(String source) { this.source = source; }
        public String getCreateDate() { return createDate; }
        public void setCreateDate(String createDate) { this.createDate = createDate; }
        public String getViews() { return views; }
        public void setViews(String views) { this.views = views; }
    }
}
