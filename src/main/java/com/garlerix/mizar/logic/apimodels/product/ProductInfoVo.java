/*
 * Carries one product with its pictures, prices, texts, tags, statistics, comments and topics,
 * plus a link to the deal that sells it and several topic ids. Accessors store and return values
 * as given, with no checks or copies, so the lists that getters hand out are the stored ones.
 * equals and hashCode use id alone. This lets a product be found in sets and maps even when its
 * other fields differ, and keeps those methods from following the product↔deal references.
 */
package com.garlerix.mizar.logic.apimodels.product;

import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;
import com.garlerix.mizar.logic.apimodels.groupon.TopicCommentVo;
import com.garlerix.mizar.logic.apimodels.order.GrouponDealVo;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexInfoVo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * A product of the library. productPicUrls starts with the thumbnail; briefDesc is HTML.
 * beFavorited and beNotifyed are the current user's favourite and restock-notice flags;
 * grouponDeal is the deal that sells it, when there is one.
 */
public class ProductInfoVo implements Serializable {
    private int id;
    private String productName;
    private String productDetail;
    private String productUrl;
    private String simpleProductImage;
    /**
     * productPicUrls is null until set. Reading the thumbnail as get(0) needs a non-empty list, or
     * it throws IndexOutOfBoundsException.
     */
    private List<String> productPicUrls;
    /**
     * price and averagePrice are independent BigDecimals. Compare them with compareTo, since
     * equals treats 5.0 and 5.00 as different.
     */
    private BigDecimal price;
    private BigDecimal averagePrice;
    private String briefDesc;
    private String recommendDesc;
    private String suggestedUse;
    private String dailyUse;
    private String ingredients;
    private String allergicPeople;
    /**
     * brandInfo is a single tag, while the three tag fields below are lists, and each of those may
     * be null or empty.
     */
    private TagInfoVo brandInfo;
    private List<TagInfoVo> mainCompositons;
    private List<TagInfoVo> mainEfficacities;
    private List<TagInfoVo> groupSuggestions;
    /**
     * These three fields use ArrayList rather than List, so their setters accept only ArrayList
     * instances; a List from elsewhere must be wrapped first, for example with new
     * ArrayList<>(list).
     */
    private ArrayList<String> productCommentFeatures;
    private ProductStatModel productStat;
    private ArrayList<TopicCommentVo> topicComments;
    private ArrayList<TopicIndexInfoVo> topicIndexInfos;
    /**
     * grouponDeal is null when no deal is set, and the deal's own productInfo can point back here.
     * Recursive printing or field-by-field comparison would therefore loop, which equals and
     * hashCode avoid by reading only id.
     */
    private GrouponDealVo grouponDeal;
    private String meChatGroupKey;
    /**
     * These topic ids are ints that read 0 when unset; the topics are kept by id rather than as
     * objects.
     */
    private int primaryCompositonTagAnalysisTopicId;
    private int primaryCompositonTagProductEvaluationTopicId;
    /**
     * beFavorited and beNotifyed depend on the viewer and are set independently, so changing one
     * leaves the other and the statistics untouched.
     */
    private boolean beFavorited;
    private boolean beNotifyed;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDetail() {
        return productDetail;
    }

    public void setProductDetail(String productDetail) {
        this.productDetail = productDetail;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }

    public String getSimpleProductImage() {
        return simpleProductImage;
    }

    public void setSimpleProductImage(String simpleProductImage) {
        this.simpleProductImage = simpleProductImage;
    }

    public List<String> getProductPicUrls() {
        return productPicUrls;
    }

    public void setProductPicUrls(List<String> productPicUrls) {
        this.productPicUrls = productPicUrls;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public BigDecimal getAveragePrice() {
        return averagePrice;
    }

    public void setAveragePrice(BigDecimal averagePrice) {
        this.averagePrice = averagePrice;
    }

    public String getBriefDesc() {
        return briefDesc;
    }

    public void setBriefDesc(String briefDesc) {
        this.briefDesc = briefDesc;
    }

    public String getRecommendDesc() {
        return recommendDesc;
    }

    public void setRecommendDesc(String recommendDesc) {
        this.recommendDesc = recommendDesc;
    }

    public String getSuggestedUse() {
        return suggestedUse;
    }

    public void setSuggestedUse(String suggestedUse) {
        this.suggestedUse = suggestedUse;
    }

    public String getDailyUse() {
        return dailyUse;
    }

    public void setDailyUse(String dailyUse) {
        this.dailyUse = dailyUse;
    }

    public String getIngredients() {
        return ingredients;
    }

    public void setIngredients(String ingredients) {
        this.ingredients = ingredients;
    }

    public String getAllergicPeople() {
        return allergicPeople;
    }

    public void setAllergicPeople(String allergicPeople) {
        this.allergicPeople = allergicPeople;
    }

    public TagInfoVo getBrandInfo() {
        return brandInfo;
    }

    public void setBrandInfo(TagInfoVo brandInfo) {
        this.brandInfo = brandInfo;
    }

    public List<TagInfoVo> getMainCompositons() {
        return mainCompositons;
    }

    public void setMainCompositons(List<TagInfoVo> mainCompositons) {
        this.mainCompositons = mainCompositons;
    }

    public List<TagInfoVo> getMainEfficacities() {
        return mainEfficacities;
    }

    public void setMainEfficacities(List<TagInfoVo> mainEfficacities) {
        this.mainEfficacities = mainEfficacities;
    }

    public List<TagInfoVo> getGroupSuggestions() {
        return groupSuggestions;
    }

    public void setGroupSuggestions(List<TagInfoVo> groupSuggestions) {
        this.groupSuggestions = groupSuggestions;
    }

    public ArrayList<String> getProductCommentFeatures() {
        return productCommentFeatures;
    }

    public void setProductCommentFeatures(ArrayList<String> productCommentFeatures) {
        this.productCommentFeatures = productCommentFeatures;
    }

    public ProductStatModel getProductStat() {
        return productStat;
    }

    public void setProductStat(ProductStatModel productStat) {
        this.productStat = productStat;
    }

    public ArrayList<TopicCommentVo> getTopicComments() {
        return topicComments;
    }

    public void setTopicComments(ArrayList<TopicCommentVo> topicComments) {
        this.topicComments = topicComments;
    }

    public ArrayList<TopicIndexInfoVo> getTopicIndexInfos() {
        return topicIndexInfos;
    }

    public void setTopicIndexInfos(ArrayList<TopicIndexInfoVo> topicIndexInfos) {
        this.topicIndexInfos = topicIndexInfos;
    }

    public GrouponDealVo getGrouponDeal() {
        return grouponDeal;
    }

    public void setGrouponDeal(GrouponDealVo grouponDeal) {
        this.grouponDeal = grouponDeal;
    }

    public String getMeChatGroupKey() {
        return meChatGroupKey;
    }

    public void setMeChatGroupKey(String meChatGroupKey) {
        this.meChatGroupKey = meChatGroupKey;
    }

    public int getPrimaryCompositonTagAnalysisTopicId() {
        return primaryCompositonTagAnalysisTopicId;
    }

    public void setPrimaryCompositonTagAnalysisTopicId(int primaryCompositonTagAnalysisTopicId) {
        this.primaryCompositonTagAnalysisTopicId = primaryCompositonTagAnalysisTopicId;
    }

    public int getPrimaryCompositonTagProductEvaluationTopicId() {
        return primaryCompositonTagProductEvaluationTopicId;
    }

    public void setPrimaryCompositonTagProductEvaluationTopicId(int primaryCompositonTagProductEvaluationTopicId) {
        this.primaryCompositonTagProductEvaluationTopicId = primaryCompositonTagProductEvaluationTopicId;
    }

    public boolean isBeFavorited() {
        return beFavorited;
    }

    public void setBeFavorited(boolean beFavorited) {
        this.beFavorited = beFavorited;
    }

    public boolean isBeNotifyed() {
        return beNotifyed;
    }

    public void setBeNotifyed(boolean beNotifyed) {
        this.beNotifyed = beNotifyed;
    }

    /**
     * Two products are the same product when their ids are equal, so a product that came back
     * through a bundle matches the one already held.
     */
    @Override
    public boolean equals(Object o) {
        // The same reference is always equal, and this check also skips the cast below.
        if (this == o) return true;
        // Using getClass rather than instanceof means an instance of a subclass never equals a
        // plain ProductInfoVo, even with the same id; null is never equal.
        if (o == null || getClass() != o.getClass()) return false;
        // Only id is compared. A product with id 7 and name A equals one with id 7 and name B, and
        // two products whose ids were never set both read 0 and so are equal.
        return id == ((ProductInfoVo) o).id;
    }

    @Override
    public int hashCode() {
        // Returning id keeps equal products in the same hash bucket: two products with id 7 both
        // hash to 7. Changing id while the object sits in a HashSet or serves as a HashMap key
        // leaves it filed under its old hash, so lookups then miss it.
        return id;
    }
}
