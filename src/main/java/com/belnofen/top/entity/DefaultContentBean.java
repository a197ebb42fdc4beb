/*
 * Plain holder with a getter and setter for each of three strings; every field stays null until
 * its setter runs.
 */
package com.belnofen.top.entity;

/**
 * Link, title and text of a mini-program share.
 */
public class DefaultContentBean {
    private String url;
    private String title;
    private String text;

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
}
