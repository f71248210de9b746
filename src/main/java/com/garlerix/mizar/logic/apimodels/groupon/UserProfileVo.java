/*
 * Carries one user profile, mixing fields the server sends with values the viewing client adds.
 * Accessors store and return values with no checks, so counts and scores accept any int, negatives
 * included, and strings stay null until set. Because beFollowed depends on who is looking, the
 * same user read by two viewers can hold different values.
 */
package com.garlerix.mizar.logic.apimodels.groupon;

import java.io.Serializable;

/**
 * A user as the server describes one. sex is 0 for male and 1 for female; type is the
 * platform the user signed in with; beFollowed is whether the current user follows this one.
 * cartSize is also set on the client from the cart count.
 */
public class UserProfileVo implements Serializable {
    private int id;
    /**
     * id is an int and uuid is a string. They are kept separately and nothing here derives one
     * from the other.
     */
    private String uuid;
    private String nickName;
    private String userName;
    /**
     * avatar and largeAvatar are separate strings. One being set says nothing about the other, so
     * each must be checked for null on its own.
     */
    private String avatar;
    private String largeAvatar;
    private int sex;
    private int age;
    private String address;
    private String localSite;
    private String telephone;
    /**
     * type is a String, unlike the int codes used for sex, so compare it with equals and not with
     * ==.
     */
    private String type;
    /**
     * score and freezingScore are separate ints and are never combined here; any figure built from
     * both is up to the reader.
     */
    private int score;
    private int freezingScore;
    /**
     * These counts are plain ints copied from the server. Following or unfollowing someone does
     * not change them here, so the caller adjusts fanCount or followCount itself.
     */
    private int fanCount;
    private int followCount;
    private int topicCount;
    private int recentBeSupported;
    private boolean beFollowed;
    /**
     * activityStatic is a flag with no rule attached here, and it reads false until set.
     */
    private boolean activityStatic;
    /**
     * couponSize and cartSize are plain counters. Setting one leaves the other, and every server
     * field, untouched.
     */
    private int couponSize;
    private int cartSize;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getLargeAvatar() {
        return largeAvatar;
    }

    public void setLargeAvatar(String largeAvatar) {
        this.largeAvatar = largeAvatar;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLocalSite() {
        return localSite;
    }

    public void setLocalSite(String localSite) {
        this.localSite = localSite;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getFreezingScore() {
        return freezingScore;
    }

    public void setFreezingScore(int freezingScore) {
        this.freezingScore = freezingScore;
    }

    public int getFanCount() {
        return fanCount;
    }

    public void setFanCount(int fanCount) {
        this.fanCount = fanCount;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public int getTopicCount() {
        return topicCount;
    }

    public void setTopicCount(int topicCount) {
        this.topicCount = topicCount;
    }

    public int getRecentBeSupported() {
        return recentBeSupported;
    }

    public void setRecentBeSupported(int recentBeSupported) {
        this.recentBeSupported = recentBeSupported;
    }

    public boolean isBeFollowed() {
        return beFollowed;
    }

    public void setBeFollowed(boolean beFollowed) {
        this.beFollowed = beFollowed;
    }

    public boolean isActivityStatic() {
        return activityStatic;
    }

    public void setActivityStatic(boolean activityStatic) {
        this.activityStatic = activityStatic;
    }

    public int getCouponSize() {
        return couponSize;
    }

    public void setCouponSize(int couponSize) {
        this.couponSize = couponSize;
    }

    public int getCartSize() {
        return cartSize;
    }

    public void setCartSize(int cartSize) {
        this.cartSize = cartSize;
    }
}
