/*
 * A collect button that inflates its layout into itself and shows one of two icons by the
 * collected state. A tap sends a logged-out user to login; otherwise CollectionHandler toggles the
 * bean's state. The callback passes the result through setIsCollectionBean, which updates both
 * bean and icon, then notifies the optional CollectionListener. Taps do nothing until
 * setCollectionBean has given it a bean.
 */
package com.tj.tjbase.function.collection;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tj.tjbase.R;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;

/**
 * 收藏按钮：点击图标时未登录去登录，否则切换收藏状态
 */
public class CollectionLayout extends FrameLayout {
    private ImageView ivCollection;
    private CollectionBean collectionBean;
    private CollectionListener collectionListener;

    public CollectionLayout(Context context) {
        this(context, null);
    }

    public CollectionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.tjbase_layout_collection, this, true);
        ivCollection = findViewById(R.id.iv_collection);
        // Shows the uncollected icon until a bean is set.
        setCollectionIcon(false);
        ivCollection.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickCollection();
            }
        });
    }

    private void onClickCollection() {
        // Taps made before setCollectionBean are ignored.
        if (collectionBean == null) {
            return;
        }
        // A logged-out tap opens login and does not toggle, so the user has to tap again after
        // logging in.
        if (!User.getInstance().isLogined()) {
            TJUserProviderImplWrap.getInstance().launchUserLogin(getContext());
            return;
        }
        CollectionHandler.isCollection(getContext(), collectionBean, new CallbackInterfaceCollection() {
            @Override
            public void onComplete(int status) {
                // Only a status equal to CollectionHandler.IsCollectionAdd shows as collected;
                // every other value shows as not collected.
                boolean isCollection = status == CollectionHandler.IsCollectionAdd;
                setIsCollectionBean(isCollection);
                if (collectionListener != null) {
                    collectionListener.collectionStatus(isCollection);
                }
            }
        });
    }

    public void setCollectionBean(CollectionBean collectionBean) {
        this.collectionBean = collectionBean;
        // A null bean leaves the current icon unchanged, and later taps are ignored.
        if (collectionBean != null) {
            setCollectionIcon(collectionBean.getIsCollection());
        }
    }

    /**
     * 外部同步收藏状态
     */
    public void setIsCollectionBean(boolean isCollection) {
        if (collectionBean != null) {
            collectionBean.setCollection(isCollection);
        }
        // The icon changes even when no bean is set.
        setCollectionIcon(isCollection);
    }

    public void setCollectionListener(CollectionListener collectionListener) {
        this.collectionListener = collectionListener;
    }

    private void setCollectionIcon(boolean isCollection) {
        ivCollection.setImageResource(isCollection ? R.mipmap.tjbase_icon_collect_select : R.mipmap.tjbase_icon_collection_black);
    }
}
