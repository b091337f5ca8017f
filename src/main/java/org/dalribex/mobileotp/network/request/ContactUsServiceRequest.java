/*
 * Holds the fields of a contact-us message as a mutable bean with six private string fields, each
 * read by a plain getter and written by a setter. Every setter passes its argument through
 * StringUtil.normalize before storing it, so the getters return the normalized form rather than
 * the raw input.
 */
package org.dalribex.mobileotp.network.request;

import org.dalribex.mobileotp.utils.StringUtil;

@SuppressWarnings("unused")
public final class ContactUsServiceRequest {

    private String adviceType;

    private String title;

    private String nickname;

    private String mobile;

    private String email;

    private String content;


    /**
     * Getters return the stored field as is and do no normalization on read, so a field that was
     * never set stays null.
     */
    public final String getAdviceType() {

        return adviceType;
    }


    public final String getTitle() {

        return title;
    }


    public final String getNickname() {

        return nickname;
    }


    public final String getMobile() {

        return mobile;
    }


    public final String getEmail() {

        return email;
    }


    public final String getContent() {

        return content;
    }


    public final void setAdviceType(String adviceType) {

        this.adviceType = StringUtil.normalize(adviceType);
    }


    public final void setTitle(String title) {

        this.title = StringUtil.normalize(title);
    }


    public final void setNickname(String nickname) {

        this.nickname = StringUtil.normalize(nickname);
    }


    public final void setMobile(String mobile) {

        this.mobile = StringUtil.normalize(mobile);
    }


    public final void setEmail(String email) {

        this.email = StringUtil.normalize(email);
    }


    public final void setContent(String content) {

        this.content = StringUtil.normalize(content);
    }
}
