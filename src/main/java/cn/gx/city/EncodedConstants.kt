/*
 * Holds seven string constants as compile-time values in a singleton object. encodedValue2 is
 * joined from two literals, which still counts as a constant expression.
 */
package cn.gx.city

object EncodedConstants {

    const val encodedValue1 = "aHR0cHM6Ly96dXVsLmd4cmIuY29tLmNuLw=="

    const val encodedValue2 = "YXBpLW9wZXJhdGUvdGhpcmRMZXZlbFBlbmV0cmF0aW9uL1N4ang" +

            "vaW5kZXg="
    const val encodedValue3 = "YXBpLW9wZXJhdGUvemhpamlhbmd4L3poaWppYW4vaW5kZXg="

    const val encodedValue4 = "YXBpLXRjbXMvam9pbnQtc3ViamVjdC9nZXRTdWJqZWN0RGV0YWls"

    const val encodedValue5 = "YXBpLXRjbXMvam9pbnQtc3ViamVjdC9nZXRNYW5zY3JpcHRMaXN0"

    const val encodedValue6 = "aHR0cHM6Ly9ib29raW5nbWFzdGVyLmd4cmIuY29tLmNuL2Zyb250L2N0c2RldGFpbDIwMjRoNS8jL2RldGFpbD9vcmlnaW5hbElkPSVzJnN1YmplY3RJZD0lcyZjdExpc3RUeXBlPSVz"
    const val encodedValue7 = "aHR0cHM6Ly9ib29raW5nbWFzdGVyLmd4cmIuY29tLmNuL2Zyb250L2N0c2RldGFpbDIwMjRoNVRlc3QvIy9kZXRhaWw/b3JpZ2luYWxJZD0lcyZzdWJqZWN0SWQ9JXMmY3RMaXN0VHlwZT0lcw=="


}
