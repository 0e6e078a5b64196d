/*
 * Notified with the new collected state after a toggle completes.
 */
package com.tj.tjbase.function.collection;

/**
 * 收藏状态变化
 */
public interface CollectionListener {
    void collectionStatus(boolean isCollection);
}
