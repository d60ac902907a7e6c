/*
 * Moves a profile picture between a content URI, app storage and a server. readBytes copies the
 * URI's bytes into memory and records the app's files folder, saveToFile writes those bytes to
 * pic.jpg in that folder, and uploadImage posts them with the user's token through Volley. The
 * response listener stores the returned imgUrl in UserSettings, and loadImage later downloads that
 * URL on a background thread and shows it in an ImageView. readBytes must run before saveToFile,
 * because saveToFile uses the folder that readBytes stored.
 */
package app.game.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.AsyncTask
import android.widget.ImageView
import com.android.volley.DefaultRetryPolicy
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.Volley
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlin.math.max

class ImageUploader {
    // The files folder of the context that readBytes was given; saveToFile writes there.
    private var filesDir: File? = null

    /**
     * Reads the stream in DEFAULT_BUFFER_SIZE chunks until read returns -1. The output buffer
     * starts at the larger of that size and available(), so a stream reporting 20000 bytes starts
     * with room for 20000. Returns null when the resolver gives no stream.
     */
    fun readBytes(uri:Uri?, context:Context): ByteArray? {
       val byteBuffer = ByteArrayOutputStream()
       filesDir = context.filesDir
       val inputStream =  context.contentResolver.openInputStream(uri!!)
       if(inputStream != null) inputStream.use {
           val bufferSize = max(DEFAULT_BUFFER_SIZE, inputStream.available())
           val outStream = ByteArrayOutputStream(bufferSize)
           val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
           while (true) {
               val bytesRead = inputStream.read(buffer)
               if (bytesRead < 0) break
               outStream.write(buffer, 0, bytesRead)
           }
           return outStream.toByteArray()
       }
        return null
    }

    /**
     * Overwrites pic.jpg on every call. Only FileNotFoundException is caught, so other IO errors
     * from write propagate to the caller.
     */
    fun saveToFile(bytes: ByteArray?,appConfig: UserSettings){
       try {
           val outDir = filesDir!!
           if (!outDir.exists()) {
               outDir.parentFile.mkdirs()
               outDir.mkdirs()
           }
           val imgFile = FileOutputStream(File(outDir, "pic.jpg"))
           imgFile.use { it.write(bytes) }
           appConfig.headImageLocal = File(outDir, "pic.jpg").path
       } catch (e: FileNotFoundException) {
           e.printStackTrace()
       }
    }

    /**
     * Fetches headImageUrl in doInBackground and applies the result in onPostExecute. A failed
     * fetch yields null, which clears the ImageView and leaves appConfig.bitmap unchanged.
     */
    fun loadImage(iv: ImageView,appConfig: UserSettings) {
        object : AsyncTask<String?, Void?, Bitmap?>() {
            override fun doInBackground(vararg params: String?): Bitmap? {
                val url = params[0]
                var bmp: Bitmap? = null
                try {
                    val urlConn = URL(java.lang.String.valueOf(url)).openConnection() as HttpURLConnection
                    urlConn.setDoInput(true)
                    urlConn.connect()
                    val input: InputStream = urlConn.getInputStream()
                    bmp = input.use { BitmapFactory.decodeStream(it) }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                return bmp
            }

            override fun onPostExecute(result: Bitmap?) {
                iv.setImageBitmap(result)
                super.onPostExecute(result)
                if(result != null){
                    appConfig.bitmap = result
                    // Only landscape images are turned: an 800x600 bitmap is rotated 90 degrees,
                    // while 600x800 and square bitmaps are not.
                    if(result.width > result.height){
                        iv.rotation = 90F
                    }
                }
            }
        }.execute(appConfig.headImageUrl)
    }

    /**
     * Each call creates a new request queue. The retry policy sets a 300000 ms initial timeout,
     * one retry and a backoff multiplier of 1.0, so a slow upload can run for several minutes
     * before UploadErrorListener is called.
     */
    fun uploadImage(context: Context, bytesData:ByteArray?,appConfig: UserSettings){
        val token = appConfig.token
        val url ="https://api.example/AppVocMember/uploadImage"
        val uploadRequest: BaseRequest = ImageUploadRequest(bytesData,token, Request.Method.POST, url, UploadResponseListener(appConfig), UploadErrorListener)
        uploadRequest.retryPolicy = DefaultRetryPolicy(300000, 1, 1.0f)
        Volley.newRequestQueue(context).add(uploadRequest)
    }

    /**
     * Re-encodes the file in place as JPEG at quality 50, replacing the original bytes. If
     * decodeFile returns null, the non-null Bitmap declaration throws before the try block is
     * reached.
     */
    fun compressImage(localPath: String?) {
        val bitmap: Bitmap = BitmapFactory.decodeFile(localPath)
        try {
            File(localPath)
            val outStream = FileOutputStream(localPath)
            outStream.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 50, it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

   /**
    * Sends token as a form parameter and one file under the key "pic", named pic.jpg with type
    * image/jpg. data must be non-null by the time getByteData runs.
    */
   class ImageUploadRequest(private  val data: ByteArray?, private val token:String,
                          method: Int, url: String?, listener: Response.Listener<Any>?,
                          errorListener: Response.ErrorListener?) :
        BaseRequest(method, url, listener, errorListener) {
        override fun getParams():  Map<String, String> {
            val params: MutableMap<String, String> = HashMap()
            params["token"] = token
            return params
        }

        override fun getByteData():MutableMap<String,UploadFile>  {
            val imageData: UploadFile = UploadFile("pic.jpg", data!!, "image/jpg")
            val files: MutableMap<String, UploadFile> = HashMap()
            files["pic"] = imageData
            return files
        }
    }

   /**
    * Casts the response to NetworkResponse and parses its body as UTF-8 JSON. imgUrl is copied
    * into the settings only when status is "OK". A body that is not JSON makes the JSONObject
    * constructor throw JSONException.
    */
   class UploadResponseListener(val settings: UserSettings) : Response.Listener<Any> {

       override fun onResponse(response: Any?) {
           val networkResponse = response as NetworkResponse
           println("xxx response is: $response")
           println("xxx allHeaders= " + networkResponse.allHeaders);
           println("xxx data= " + networkResponse.data);
           val str: String = String(networkResponse.data,Charsets.UTF_8)
           if (JSONObject(str).get("status").toString() == "OK") {
               settings.headImageUrl = JSONObject(str).get("imgUrl").toString()
           }
           println("xxx data= $str")
           println("xxx headers= " + networkResponse.headers);
           println("xxx statusCode= " + networkResponse.statusCode);
       }
   }

    /**
     * Only prints the error, so the settings keep their previous headImageUrl.
     */
    object UploadErrorListener : Response.ErrorListener {
        override fun onErrorResponse(error: VolleyError) {
            println("xxx error is: $error");
        }
    }
}
