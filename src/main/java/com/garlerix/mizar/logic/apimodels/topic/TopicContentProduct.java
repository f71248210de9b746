/*
 * Holds one product attached to a topic, with its comments and tags, as plain mutable fields.
 * TopicCommentsEntity nests a UserInfoEntity for each comment's author, and TagInfoVosEntity
 * describes each tag. Both are static nested classes, so they can be created without an outer
 * product instance. Nothing is computed or checked: every setter stores its argument as given and
 * every getter returns the stored value, so lists are shared by reference with whoever set them.
 */
package com.garlerix.mizar.logic.apimodels.topic;

import java.util.List;

/**
 * 面值帖子的商品信息
 */
public class TopicContentProduct {
    /**
     * Price and status are plain ints with no range check, so zero or negative values are kept
     * exactly as set.
     */
    private int price;
    private int status;
    /**
     * Held as a double, unlike the integer price, so fractional values survive a set and get.
     */
    private double productPoint;
    private String productName;
    private String productDetail;
    private int id;
    /**
     * Product times are ints, while TopicCommentsEntity keeps createdTime as a long. Assigning a
     * long time here needs a cast, which keeps only the low 32 bits.
     */
    private int createdTime;
    /**
     * Primitive boolean, so it reads false until setBeFavorited runs; its getter is isBeFavorited.
     */
    private boolean beFavorited;
    private int modifiedTime;

    /**
     * Stored and returned by reference. It is null until set, and changes a caller makes to the
     * returned list show up in this object.
     */
    private List<String> productPicUrls;

    public List<String> getProductPicUrls() {
        return productPicUrls;
    }

    public void setProductPicUrls(List<String> productPicUrls) {
        this.productPicUrls = productPicUrls;
    }

    /**
     * Declared between methods, which Java allows; its position has no effect.
     */
    private List<TopicCommentsEntity> topicComments;

    public void setPrice(int price) {
        this.price = price;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setProductPoint(double productPoint) {
        this.productPoint = productPoint;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductDetail(String productDetail) {
        this.productDetail = productDetail;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCreatedTime(int createdTime) {
        this.createdTime = createdTime;
    }

    public void setBeFavorited(boolean beFavorited) {
        this.beFavorited = beFavorited;
    }

    public void setModifiedTime(int modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    /**
     * Replaces the whole list. There is no add method, so callers either set a new list or mutate
     * the one they passed in.
     */
    public void setTopicComments(List<TopicCommentsEntity> topicComments) {
        this.topicComments = topicComments;
    }

    /**
     * Assigns tagInfoVos, which is declared further down; field position does not matter to the
     * compiler.
     */
    public void setTagInfoVos(List<TagInfoVosEntity> tagInfoVos) {
        this.tagInfoVos = tagInfoVos;
    }

    public int getPrice() {
        return price;
    }

    public int getStatus() {
        return status;
    }

    public double getProductPoint() {
        return productPoint;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductDetail() {
        return productDetail;
    }

    public int getId() {
        return id;
    }

    public int getCreatedTime() {
        return createdTime;
    }

    public boolean isBeFavorited() {
        return beFavorited;
    }

    public int getModifiedTime() {
        return modifiedTime;
    }

    /**
     * Returns the stored list itself, or null if setTopicComments was never called.
     */
    public List<TopicCommentsEntity> getTopicComments() {
        return topicComments;
    }

    public List<TagInfoVosEntity> getTagInfoVos() {
        return tagInfoVos;
    }

    /**
     * Tag list for this product, read by getTagInfoVos above; null until set.
     */
    private List<TagInfoVosEntity> tagInfoVos;

    /**
     * One comment on the product, with its own status, point and support count plus the author's
     * profile in a UserInfoEntity. It holds productId and topicId as plain ints rather than
     * references to objects, and nothing here checks that they match the enclosing product.
     */
    public static class TopicCommentsEntity {
        private int status;
        private int point;
        private int productId;
        private String content;
        private int supportCount;
        private int topicId;

        /**
         * Author profile. It is null until setUserInfo runs, so readers of getUserInfo must handle
         * a missing author.
         */
        private UserInfoEntity userInfo;
        private int modifiedTime;
        private int id;
        /**
         * A long, while modifiedTime just above is an int, so the two times in one comment differ
         * in width.
         */
        private long createdTime;

        public void setStatus(int status) {
            this.status = status;
        }

        public void setPoint(int point) {
            this.point = point;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        /**
         * Takes a long to match the field, while the outer product's setCreatedTime takes an int.
         */
        public void setCreatedTime(long createdTime) {
            this.createdTime = createdTime;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setSupportCount(int supportCount) {
            this.supportCount = supportCount;
        }

        public void setTopicId(int topicId) {
            this.topicId = topicId;
        }

        public void setUserInfo(UserInfoEntity userInfo) {
            this.userInfo = userInfo;
        }

        public void setModifiedTime(int modifiedTime) {
            this.modifiedTime = modifiedTime;
        }

        public int getStatus() {
            return status;
        }

        public int getPoint() {
            return point;
        }

        public int getId() {
            return id;
        }

        public int getProductId() {
            return productId;
        }

        public long getCreatedTime() {
            return createdTime;
        }

        public String getContent() {
            return content;
        }

        public int getSupportCount() {
            return supportCount;
        }

        public int getTopicId() {
            return topicId;
        }

        public UserInfoEntity getUserInfo() {
            return userInfo;
        }

        public int getModifiedTime() {
            return modifiedTime;
        }

        /**
         * Snapshot of a commenting user's profile: counters such as followCount, fanCount and
         * topicCount, other int fields, and the String fields localSite, nickName and avatar.
         * Values are only stored, never derived, so counts stay whatever the caller set, and an
         * unset int reads 0.
         */
        public static class UserInfoEntity {
            private String localSite;
            /**
             * The only boolean in this class, with getter isBeFollowed; every other field is an
             * int or a String.
             */
            private boolean beFollowed;
            private int followCount;
            private int topicCount;
            private int score;
            private int lastLoginIp;
            private int age;
            private int status;
            private int emailIsActive;
            private int id;
            private int fanCount;
            private int grade;
            private int recentBeSupported;
            private String nickName;
            /**
             * Its accessors are spelled setavatar and getavatar, with a lower-case a unlike the
             * rest of this file, so callers must use exactly those names.
             */
            private String avatar;
            private int sex;
            private int diffAreaLogin;
            private int type;
            private int modifiedTime;

            public void setScore(int score) {
                this.score = score;
            }

            public void setLastLoginIp(int lastLoginIp) {
                this.lastLoginIp = lastLoginIp;
            }

            public void setLocalSite(String localSite) {
                this.localSite = localSite;
            }

            public void setBeFollowed(boolean beFollowed) {
                this.beFollowed = beFollowed;
            }

            public void setFollowCount(int followCount) {
                this.followCount = followCount;
            }

            public void setTopicCount(int topicCount) {
                this.topicCount = topicCount;
            }

            public void setAge(int age) {
                this.age = age;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setEmailIsActive(int emailIsActive) {
                this.emailIsActive = emailIsActive;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setFanCount(int fanCount) {
                this.fanCount = fanCount;
            }

            public void setGrade(int grade) {
                this.grade = grade;
            }

            public void setRecentBeSupported(int recentBeSupported) {
                this.recentBeSupported = recentBeSupported;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public void setavatar(String avatar) {
                this.avatar = avatar;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public void setDiffAreaLogin(int diffAreaLogin) {
                this.diffAreaLogin = diffAreaLogin;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setModifiedTime(int modifiedTime) {
                this.modifiedTime = modifiedTime;
            }

            public int getScore() {
                return score;
            }

            public int getLastLoginIp() {
                return lastLoginIp;
            }

            public String getLocalSite() {
                return localSite;
            }

            public boolean isBeFollowed() {
                return beFollowed;
            }

            public int getFollowCount() {
                return followCount;
            }

            public int getTopicCount() {
                return topicCount;
            }

            public int getAge() {
                return age;
            }

            public int getStatus() {
                return status;
            }

            public int getEmailIsActive() {
                return emailIsActive;
            }

            public int getId() {
                return id;
            }

            public int getFanCount() {
                return fanCount;
            }

            public int getGrade() {
                return grade;
            }

            public int getRecentBeSupported() {
                return recentBeSupported;
            }

            public String getNickName() {
                return nickName;
            }

            public String getavatar() {
                return avatar;
            }

            public int getSex() {
                return sex;
            }

            public int getDiffAreaLogin() {
                return diffAreaLogin;
            }

            public int getType() {
                return type;
            }

            public int getModifiedTime() {
                return modifiedTime;
            }
        }
    }

    /**
     * One tag attached to the product: counts of products, followers, topics and recent topics,
     * the display fields tagName and tagIcon, a parentId held as a plain int, and a sort value.
     * Eight of its fields are declared at the end of the class, after the accessors that use them.
     */
    public static class TagInfoVosEntity {
        private int productCount;
        private int status;
        private int id;
        /**
         * False until setFollowed runs; the getter is isFollowed.
         */
        private boolean followed;
        private int createdTime;
        /**
         * Stored as given; nothing in this class orders tags by it.
         */
        private int sort;
        private int modifiedTime;
        /**
         * Picture URLs, shared by reference like the outer productPicUrls list.
         */
        private List<String> picUrls;

        public void setProductCount(int productCount) {
            this.productCount = productCount;
        }

        /**
         * Writes a field that is declared at the end of the class.
         */
        public void setTagIcon(String tagIcon) {
            this.tagIcon = tagIcon;
        }

        public void setTagSource(int tagSource) {
            this.tagSource = tagSource;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public void setTagType(int tagType) {
            this.tagType = tagType;
        }

        public void setFollowCount(int followCount) {
            this.followCount = followCount;
        }

        public void setTopicCount(int topicCount) {
            this.topicCount = topicCount;
        }

        public void setTopicRecentCount(int topicRecentCount) {
            this.topicRecentCount = topicRecentCount;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setFollowed(boolean followed) {
            this.followed = followed;
        }

        public void setCreatedTime(int createdTime) {
            this.createdTime = createdTime;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setModifiedTime(int modifiedTime) {
            this.modifiedTime = modifiedTime;
        }

        public void setPicUrls(List<String> picUrls) {
            this.picUrls = picUrls;
        }

        public int getProductCount() {
            return productCount;
        }

        public String getTagIcon() {
            return tagIcon;
        }

        public int getTagSource() {
            return tagSource;
        }

        public String getTagName() {
            return tagName;
        }

        public int getParentId() {
            return parentId;
        }

        public int getTagType() {
            return tagType;
        }

        public int getFollowCount() {
            return followCount;
        }

        public int getTopicCount() {
            return topicCount;
        }

        public int getTopicRecentCount() {
            return topicRecentCount;
        }

        public int getStatus() {
            return status;
        }

        public int getId() {
            return id;
        }

        public boolean isFollowed() {
            return followed;
        }

        public int getCreatedTime() {
            return createdTime;
        }

        public int getSort() {
            return sort;
        }

        public int getModifiedTime() {
            return modifiedTime;
        }

        public List<String> getPicUrls() {
            return picUrls;
        }

        /**
         * Fields used by the accessors above; moving them up would not change behaviour.
         */
        private String tagIcon;
        private int tagSource;
        private String tagName;
        private int parentId;
        private int tagType;
        private int followCount;
        private int topicCount;
        private int topicRecentCount;
    }
}
