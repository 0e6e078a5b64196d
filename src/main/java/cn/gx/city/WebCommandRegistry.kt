/*
 * Keeps a name-to-command table for web commands. execute runs a command on the caller's thread
 * and returns its result. post queues a CommandRunnable on the main looper, which looks the
 * command up again and calls handleWithCallback. Each name can hold only one command, because
 * register throws on a duplicate, so replacing a command needs unregister first.
 */
package cn.gx.city

import android.os.Handler
import android.os.Looper
import android.util.ArrayMap
import cn.com.zennotor.ct.sdk.fusion.web.WebViewX

internal object WebCommandRegistry {
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Values are stored with T erased, so params are not checked against a command's type.
     */
    private val commands = ArrayMap<String, WebCommand<*>>()

    /**
     * 注册命令
     */
    @Throws(Throwable::class)
    fun register(commandName: String, command: WebCommand<*>) {
        if (commands.containsKey(commandName)) {
            // A duplicate name throws and leaves the existing command in place.
            throw Throwable(" Already register same command")
        }

        commands[commandName] = command
    }

    /**
     * 注销命令
     */
    fun unregister(commandName: String) {
        // An unknown name is a no-op.
        if (commands.containsKey(commandName)) {
            commands.remove(commandName)
        }
    }

    /**
     * 清空所有命令
     */
    fun clear() {
        commands.clear()
    }

    fun isRegistered(commandName: String): Boolean {
        return commands.containsKey(commandName)
    }

    /** 在主线程执行已注册的命令，结果通过 callback 回调 */
    fun <T> post(
        webViewX: WebViewX,
        commandName: String,
        params: T,
        callbackKey: String?,
        callback: ((String, String) -> Unit)?
    ) {
        // An unregistered name is dropped without notice. The command must be present both now and
        // when the main looper runs it.
        if (commands.containsKey(commandName)) {
            mainHandler.post(CommandRunnable(commandName, params, callbackKey, callback))
        }
    }

    /**
     * 同步执行已注册的命令
     */
    @Throws(Throwable::class)
    fun execute(commandName: String, params: Any?): Any? {
        if (!commands.containsKey(commandName)) {
            // An unknown name throws, so a null return can only come from the command itself.
            throw Throwable("$commandName not register yet!")
        }
        val webCommand = commands[commandName]!!
        return webCommand.handle(params)
    }

    class CommandRunnable(
        private val commandName: String,
        private val params: Any?,
        private val callbackKey: String?,
        private val callback: ((String, String) -> Unit)?
    ) : Runnable {

        override fun run() {
            // Looks the name up again when run; if it was unregistered after posting, the command
            // is dropped. params must match the command's T.
            @Suppress("UNCHECKED_CAST")
            (commands[commandName] as WebCommand<Any?>?)?.handleWithCallback(params, callbackKey, callback)
        }
    }
}
