/*
 * Serializable holder for one field of a sign-up form: its key, display label, type code and
 * filled-in value. The value is held as Object, and the two setters limit what can be stored to a
 * String or a List.
 */
package com.ralralia.zaihezhou.ui.huodong.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 报名表的一项. value is a String, a {@code List<String>} (choices) or a
 * {@code List<CustomeItemFile>} (files), depending on customType.
 */
public class CustomeItem implements Serializable {
    private String customUUID;
    private String displayName;
    private int customType;
    /**
     * Readers must check the runtime type, or use customType, before casting. List<?> does not
     * constrain the element type.
     */
    private Object value;

    public String getCustomUUID() {
        return customUUID;
    }

    public void setCustomUUID(String customUUID) {
        this.customUUID = customUUID;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public int getCustomType() {
        return customType;
    }

    public void setCustomType(int customType) {
        this.customType = customType;
    }

    /**
     * Returns Object; the caller casts it to String or List as needed.
     */
    public Object getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setValue(List<?> value) {
        this.value = value;
    }
}
