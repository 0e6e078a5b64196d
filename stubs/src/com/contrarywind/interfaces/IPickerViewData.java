// Stand-in for Android-PickerView's wheel (com.contrarywind, not served here): an option that
// gives its own text in the picker (other options show their toString()).
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
