/*
 * An OkHttp interceptor whose mode is fixed by the constructor used. With a ProgressHolder, it
 * passes the request on and wraps the response body in ProgressResponseBody, so reading the body
 * writes bytesRead, contentLength and done into the holder. With a Context, it asks
 * ConnectivityManager whether a VPN is in use. If so, it returns a locally built response with
 * code 800 instead of calling chain.proceed; otherwise the request goes ahead unchanged.
 */
package app.net

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class VpnCheckInterceptor : Interceptor {
    /**
     * lateinit works because only the Context constructor sets it and only the VPN branch reads
     * it.
     */
    private lateinit var context:Context
    /**
     * Stays null in VPN mode, which is why the progress listener checks it before writing.
     */
    private val progressHolder:ProgressHolder?
    private var PROGRESS:Int = 1
    private var VPN_CHECK:Int = 2
    private var type: Int = VPN_CHECK
    constructor(context: Context) {
        this.context = context
        progressHolder = null
        type = VPN_CHECK
    }
    constructor(progressHolder: ProgressHolder) {
        this.progressHolder = progressHolder
        type = PROGRESS
    }
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // Any type other than PROGRESS takes the VPN check, so the Context constructor must leave
        // type at VPN_CHECK.
        when (type) {
            PROGRESS -> {
                val response = chain.proceed(request)
                val builder = response.newBuilder()
                // Copies each update into the holder passed to the constructor, so any code
                // sharing that same holder can read the latest progress.
                val progressListener = ProgressListener { bytesRead, contentLength, done ->
                    if (progressHolder != null) {
                        progressHolder.bytesRead = bytesRead
                        progressHolder.contentLength = contentLength
                        progressHolder.done = done
                    }
                }
                builder.body(ProgressResponseBody(response.body, progressListener))
                return builder.build()
            }
            else -> {
                //////////check network vpn//////////
                val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // API 23 and up inspect the capabilities of the active network; older versions
                // query the VPN network type directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val capabilities =
                        cm.getNetworkCapabilities(cm.activeNetwork)
                    // With no active network or no capabilities, the request proceeds instead of
                    // being blocked.
                    if(capabilities != null) {
                        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                        ) {
                            // VPN is active: fall through to the blocking response
                        } else {
                            return chain.proceed(request)
                        }
                    }else{
                        return chain.proceed(request)
                    }
                } else {
                    val networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_VPN)
                    // Both connected and connecting count as VPN in use; a null networkInfo lets
                    // the request proceed.
                    if (networkInfo?.isConnectedOrConnecting == true) {
                    }else {
                        return chain.proceed(request)
                    }
                }
                //////////check network vpn//////////

                //return it to block it
                val responseBuilder: Response.Builder = Response.Builder()
                    .code(800)
                val body= "".toResponseBody(null)
                // This response never reaches the server. It carries the original request, an
                // empty body with no media type and this message, and OkHttp's isSuccessful
                // reports false for it because 800 is outside 200..299.
                return responseBuilder.body(body)
                    .protocol(Protocol.HTTP_2)
                    .message("Please turn off vpn connection")
                    .request(request)
                    .build()
            }
        }
    }
}
