/*
 * Two-value outcome, success or failure, for an asynchronous task.
 */
package com.ralralia.zaihezhou.utils;

/**
 * 异步任务结果
 */
public enum TaskResult {
    OK, FAILED
}
