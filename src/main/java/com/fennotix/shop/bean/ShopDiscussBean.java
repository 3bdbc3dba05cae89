/*
 * Review row that is mostly read-only. setReply and setReplyTime let a shown row take a new reply
 * in place, and setPosition records which list row it sits on.
 */
package com.fennotix.shop.bean;

import com.fennotix.common.base.BaseBean;

import java.util.List;

/**
 * A customer's review of the shop: who (nickname), the score (1 to 5), the text and the addresses
 * of its photos, when; the shop's reply and its time ("" while not replied). position is the row
 * the list shows it on (set by the list).
 */
public class ShopDiscussBean extends BaseBean {
    private static final long serialVersionUID = 1L;

    private String disId;
    private String nickname;
    /**
     * score is a float, so half stars such as 4.5 fit; nothing here enforces the 1 to 5 range.
     */
    private float score;
    private String content;
    /**
     * Nothing here replaces a null imglist with an empty list, so check for both before showing
     * photos.
     */
    private List<String> imglist;
    private String regTime;
    /**
     * An unreplied review has reply "" rather than null, so test with isEmpty() after a null
     * check.
     */
    private String reply;
    private String replyTime;
    private int position;

    public String getDisId() {
        return disId;
    }

    public String getNickname() {
        return nickname;
    }

    public float getScore() {
        return score;
    }

    public String getContent() {
        return content;
    }

    public List<String> getImglist() {
        return imglist;
    }

    public String getRegTime() {
        return regTime;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
