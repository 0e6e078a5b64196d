package com.tj.tjplayer.rewardgift

/**
 * 礼物动画消息：送礼人昵称、头像，礼物数量、图片、名称，消息类型
 */
class AnimMessage(
    val userName: String?,
    val headUrl: String?,
    val giftNum: Int,
    val giftImgUrl: String?,
    val giftName: String?,
    val type: Int
)
