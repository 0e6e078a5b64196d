package com.tj.tjbase.http.jsonapi;

/**
 *
 * json地址
 */

public enum JsonAddress {
    //首页
    homePageData,
    //栏目首页
    columnHomePageData,
    //直播间类型列表
    listLiveroomTags,
    //直播间列表
    listLiveroom,

    //公益活动列表
    listActivity,

    //公开栏目列表
    listDiscloseChannel,
    //公开栏目资料列表
    listDiscloseMaterial,

    //自媒体类型标签列表
    listSelfMediaCategory,
    //自媒体频道列表
    listSelfMediaFreChannel,
    //自己的媒体列表分类列表
    listSelfContentCategory,

    //自媒体视频、音频资料列表
    listSelfContent,

    //推荐订阅
    listRecommendOrSubscribeFreChannel,
    //获取精华频道分类
    essenceChannel,

    //直播区域大型活动规则（维护）
    liveRule,
}
