/*
 * Declares a class with no members or behavior.
 */
package cn.gx.city

class EmptyHolder
