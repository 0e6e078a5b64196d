// Stand-in for LikeButton (com.like, not served here): a tap switched the button on or off.
package com.like;

public interface OnLikeListener {
    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
