/*
 * Groups stateless Android helpers: content URIs for captured photos, videos and temp files,
 * runtime permission checks and requests, drawable and view tinting, reflective field access, and
 * feed tag spans. The temp-file path is the most involved. createTempFileUri makes a file under
 * the external cache, then getProviderAuthority reads the app's own compiled manifest through
 * getBinaryXmlParser to find a provider that grants URI permissions, and that authority is handed
 * to FileProvider. The permission checks return true when nothing must be asked. Otherwise they
 * start an asynchronous request and return false, so callers wait for the activity's permission
 * result before going on.
 */
package cn.com.zennotor.ct.sdk.helper

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.XmlResourceParser
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Process
import android.provider.MediaStore
import android.text.TextUtils
import android.text.style.ReplacementSpan
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.DrawableCompat
import cn.com.zennotor.ct.sdk.R
import cn.gx.city.RoundTagSpan
import org.xmlpull.v1.XmlPullParser
import java.io.File
import java.lang.reflect.Field
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

object CtUtils {
    /**
     * Returns the object itself, so callers can write CtUtils.instance and get the same singleton
     * as CtUtils.
     */
    val instance get() = this

    // 从安装包的AndroidManifest.xml中查找授予URI权限的provider的authorities
    private fun getProviderAuthority(context: Context): String? {
        // Any failure, including a null parser from getBinaryXmlParser hitting the !! or a
        // reflection error, is caught here and yields null.
        return try {
            val apkPath = context.applicationInfo.sourceDir;
            val apkXmlParser =
                getBinaryXmlParser(context, apkPath, "AndroidManifest.xml");
            // Walks every parser event of the compiled manifest. The name check matches both start
            // and end tags of a provider element; only the start tag carries attributes.
            while (true) {
                val type = apkXmlParser!!.next()
                if (type == XmlPullParser.END_DOCUMENT) {
                    break
                }
                if ("provider" == apkXmlParser.name) {
                    val isExport = TextUtils.equals(
                        "true",
                        apkXmlParser.getAttributeValue(
                            "http://schemas.android.com/apk/res/android",
                            "grantUriPermissions"
                        )
                    )
                    // Only the first provider whose grantUriPermissions is the literal "true"
                    // counts, and its authorities attribute is returned as written.
                    if (isExport) {
                        return apkXmlParser.getAttributeValue(
                            "http://schemas.android.com/apk/res/android",
                            "authorities"
                        )
                    }
                }
            }
            // Reached when the document ends with no matching provider, so the caller gets no URI.
            null
        } catch (e: Throwable) {
            null
        }
    }

    private fun checkType(classType: Type, index: Int): Class<*> {
        // A plain Class is the answer itself. A ParameterizedType is unwrapped by taking its
        // index-th argument and recursing, so List<String> with index 0 gives String.
        return if (classType is Class<*>) {
            classType
        } else if (classType is ParameterizedType) {
            checkType(classType.actualTypeArguments[index], index)
        } else {
            // Wildcards, type variables and generic arrays land here, since they are neither a
            // Class nor a ParameterizedType.
            throw java.lang.IllegalArgumentException("Expected a Class, ParameterizedType, but <$classType> is of type " + classType.javaClass)
        }
    }

    /**
     * Create an xml pull parser by providing the path of the extracted binary xml file and the xml file name
     */
    @SuppressLint("DiscouragedPrivateApi")
    private fun getBinaryXmlParser(
        context: Context,
        binaryFilePath: String,
        binaryXmlFileName: String
    ): XmlResourceParser? {
        // An empty path or file name short-circuits to null before any reflection runs.
        if (TextUtils.isEmpty(binaryFilePath) || TextUtils.isEmpty(binaryXmlFileName)) {
            return null
        }
        val assets = context.assets
        // addAssetPath is reached by reflection on the AssetManager. It adds the APK as an asset
        // source and returns an int cookie for that source.
        val method =
            assets.javaClass.getMethod("addAssetPath", String::class.java)
        method.isAccessible = true
        val cookie = method.invoke(assets, binaryFilePath) as Int
        // The cookie tells openXmlResourceParser which source to read, so the file name is
        // resolved inside the given APK.
        return assets.openXmlResourceParser(cookie, binaryXmlFileName)
    }

    //获取app的名字
    fun getAppName(context: Context): String {
        var result = ""
        try {
            val packageManager = context.packageManager
            val packInfo = packageManager.getApplicationInfo(context.packageName, 0)
            // The label comes from the application info; if the package lookup fails, the empty
            // string set above is returned.
            result = packageManager.getApplicationLabel(packInfo).toString()
        } catch (e: PackageManager.NameNotFoundException) {

        }
        return result
    }

    /**
     * 创建临时文件
     */
    @Throws(Exception::class)
    fun createTempFileUri(context: Context, suffix: String): Uri? {
        // The prefix carries the time to the second. File.createTempFile adds its own random part
        // between prefix and suffix, so two calls in the same second still get different files.
        val fileName = "ct_" + SimpleDateFormat(
            "yyyyMMdd_HHmmss",
            Locale.CHINA
        ).format(Date())
        // mkdir creates only this one directory level, under the app's external cache directory.
        val storageDir = File(context.externalCacheDir, "ct")
        if (!storageDir.exists()) {
            storageDir.mkdir()
        }

        val tempFile = File.createTempFile(
            fileName,
            suffix,
            storageDir
        )
        // The file is created before the authority lookup, so a null authority leaves an empty
        // file in the cache and returns null.
        val authorities = getProviderAuthority(context)
        return if (authorities != null) {
            FileProvider.getUriForFile(context, authorities, tempFile)
        } else null
    }

    fun isMainProcess(context: Context): Boolean {
        // The main process is named after the package, so a secondary process such as "pkg:remote"
        // gives false, and so does a null process name.
        return TextUtils.equals(context.packageName, getCurrentProcessName(context))
    }

    fun getInterfaceT(obj: Any, i: Int): Class<*> {
        // The i-th interface the runtime class declares directly is cast to ParameterizedType. If
        // that interface has no type arguments, the cast throws ClassCastException.
        val parameterizedType = obj.javaClass.genericInterfaces[i] as ParameterizedType
        // The same index also picks the type argument. For class Foo : Callback<Bar> with i = 0,
        // this yields Bar.
        return checkType(parameterizedType.actualTypeArguments[i], i)
    }

    /**
     * 利用反射设置指定对象的属性值
     *
     * @param obj   要设置属性的对象
     * @param property 要设置属性的属性名
     * @param value 新的属性值
     * @throws Exception 异常对象
     */
    fun setFieldValue(obj: Any, property: String, value: Any) {
        // 获取obj类的字节文件对象
        val c: Class<*> = obj.javaClass

        // 获取该类的成员变量
        val f: Field = c.getDeclaredField(property)

        // 取消语言访问检查
        f.isAccessible = true
        // 给变量赋值
        f[obj] = value
    }

    /**
     * 利用反射获取指定对象的指定属性值
     *
     * @param obj   目标对象
     * @param property 目标属性
     * @return 目标属性值
     * @throws Exception 异常对象
     */
    fun getFieldValue(obj: Any, property: String): Any? {

        // 获取obj类的字节文件对象
        val c: Class<*> = obj.javaClass
        // 获取该类的成员变量
        val f: Field = c.getDeclaredField(property)
        // 取消语言访问检查
        f.isAccessible = true
        // 返回变量的值
        return f[obj]
    }

    //创建视频文件
    fun createVideoUri(resolver: ContentResolver): Uri {
        // The name has second precision and no random part, so two captures in the same second ask
        // MediaStore for the same display name.
        val sf = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
        val fileName = "${sf.format(Date())}" + ".mp4"
        val contentValues = ContentValues().apply {
            put(MediaStore.Video.Media.DISPLAY_NAME, fileName)
            put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")

            // RELATIVE_PATH exists only from Android 10. Below that, the row is inserted without a
            // folder and MediaStore picks the location.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_DCIM
                )
            }
        }

        // insert returns null when the row cannot be created, and that is turned into a
        // RuntimeException, so callers never get a null URI.
        return resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues)
            ?: throw RuntimeException("VideoUri is null")
    }

    //dp转换为px
    fun dp2px(dp: Int, context: Context): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 10 dp at density
        // 2.75 gives 27.5 + 0.5 = 28.0, which becomes 28 px.
        return (dp.toFloat() * scale + 0.5f).toInt()
    }

    //设置View为黑白色
    fun setViewGrayscale(view: View, isGrayscale: Boolean) {
        val paint = Paint().apply {
            val cm = ColorMatrix().apply {
                // 0.05 keeps a faint trace of colour, while 1 is the identity matrix. Passing
                // false still leaves the view on a hardware layer with that neutral filter.
                setSaturation(if (isGrayscale) 0.05f else 1f)
            }
            colorFilter = ColorMatrixColorFilter(cm)
        }
        // The layer paint's colour filter is applied to the view's whole rendered output, children
        // included.
        view.setLayerType(View.LAYER_TYPE_HARDWARE,paint)
    }

    //创建图片文件
    fun createImageUri(resolver: ContentResolver): Uri {
        val sf = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
        // Same naming and collision behaviour as createVideoUri, with a .jpg extension and JPEG
        // MIME type.
        val fileName = "${sf.format(Date())}" + ".jpg"
        val contentValues = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")

            // On Android 10 and later the image is filed under DCIM; earlier versions leave the
            // location to MediaStore.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_DCIM
                )
            }
        }

        return resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            ?: throw RuntimeException("ImageUri is null")
    }

    //检查Android6.0动态权限
    fun checkCameraAndStoragePermissions(activity: Activity): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true // 版本低于6.0，权限在安装时自动授予
        }

        val cameraGranted = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        val storageGranted = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED

        // All three permissions are requested even if only one is missing. A false return means
        // the answer arrives later, with code 1111, in the activity's permission result callback.
        if (!cameraGranted || !storageGranted) {
            // 请求相机、存储权限
            activity.requestPermissions(
                arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ),
                1111
            )
            return false
        }

        return true
    }

    fun checkCameraPermission(activity: Activity): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true // 版本低于6.0，权限在安装时自动授予
        }

        val cameraGranted = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

        if (!cameraGranted) {
            // 请求相机权限
            activity.requestPermissions(
                arrayOf(
                    Manifest.permission.CAMERA
                ),
                1112
            )
            return false
        }

        return true
    }

    private fun getCurrentProcessName(context: Context): String? {
        val pid = Process.myPid()
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // A null process list returns null right away. Otherwise the first entry whose pid matches
        // this process supplies the name.
        for (process in am.runningAppProcesses ?: return null) {
            if (process.pid == pid) {
                return process.processName
            }
        }
        return null
    }

    //Android13权限获取
    fun requestMissingPermissions(activity: Activity, permissions: Array<String>): Boolean {
        // Versions below 6.0 grant at install time. From 6.0 up to but not including Android 13,
        // this method returns true without checking anything.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true
        
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Only permissions not yet granted are collected, so on Android 13 and later the
            // request asks just for those, under code 1111.
            val missing = ArrayList<String>()
            for (p in permissions) {
                if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(p)
                }
            }
            
            return if (missing.isEmpty()) true else {
                activity.requestPermissions(missing.toTypedArray(), 1111)
                false
            }
        }

        return true
    }

    //仅需要存储权限
    fun checkStoragePermissions(activity: Activity): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true // 版本低于6.0，权限在安装时自动授予
        }

        val storageGranted = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED

        // Both read and write are requested together even if one is already granted. The 1111 code
        // is shared with checkCameraAndStoragePermissions and requestMissingPermissions.
        if (!storageGranted) {
            // 请求存储权限
            activity.requestPermissions(
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ),
                1111
            )
            return false
        }

        return true
    }

    fun tintDrawableWithList(drawable: Drawable,colors: ColorStateList): Drawable {
        // The drawable is wrapped and then mutated so the tint list does not spread to other
        // drawables sharing the same constant state. Callers must use the returned drawable.
        var dr = DrawableCompat.wrap(drawable)
        dr = dr.mutate()
        DrawableCompat.setTintList(dr, colors)
        return dr
    }

    fun setDrawableTintColor(drawable: Drawable, @ColorInt tintColor: Int) {
        when {
            // This branch tints the given drawable in place, without wrapping or mutating it.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP -> {
                // Android 5.0 及以上版本
                DrawableCompat.setTint(drawable, tintColor)
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                // Android 10（API 29）及以上版本
                drawable.colorFilter = BlendModeColorFilter(tintColor, BlendMode.SRC_IN)
            }
            else -> {
                // Android 5.0 以下版本
                drawable.setColorFilter(tintColor, android.graphics.PorterDuff.Mode.SRC_IN)
            }
        }
    }

    fun createTagSpan(context: Context,tag: String): ReplacementSpan {
        // getDimension keeps fractional pixels for text size and radius, while
        // getDimensionPixelOffset truncates height, offsets and padding to whole pixels.
        val textSize = context.resources.getDimension(R.dimen.ct_feed_tag_textSize)
        val heightPx = context.resources.getDimensionPixelOffset(R.dimen.ct_feed_tag_bgHeight)
        val radiusPx = context.resources.getDimension(R.dimen.ct_feed_tag_bgRadius)
        val textOffsetX = context.resources.getDimensionPixelOffset(R.dimen.ct_feed_tag_xOffset)
        val textOffsetY = context.resources.getDimensionPixelOffset(R.dimen.ct_feed_tag_yOffset)
        val paddingPx = context.resources.getDimensionPixelOffset(R.dimen.ct_feed_tag_paddingRight)
        val textColor = ContextCompat.getColor(context,R.color.ct_feed_tag_textColor)
        val bgColor = ContextCompat.getColor(context,R.color.ct_feed_tag_bgColor)

        // The builder takes the display metrics along with the already converted pixel values and
        // colours, and build() returns the span that draws the tag.
        return RoundTagSpan.Builder(context.resources.displayMetrics).
        withText(tag).
        withTextSize(textSize).
        withTextColor(textColor).
        withTextOffsetX(textOffsetX).
        withTextOffsetY(textOffsetY).
        withBgColor(bgColor).
        withHeight(heightPx).
        withRadius(radiusPx).
        withPadding(paddingPx).
        build()
    }
}
