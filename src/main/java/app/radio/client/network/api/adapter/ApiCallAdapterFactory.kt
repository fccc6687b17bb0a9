/*
 * Turns Retrofit calls into LiveData that starts the request the first time it gains an observer
 * and then emits one Resource. The factory accepts only LiveData<Resource<T>> return types and
 * gives T to Retrofit as the body type, so the converter decodes the body as T. ApiCallAdapter
 * wraps each Call in its own LiveData, and that LiveData's started flag guards the single enqueue.
 */
package app.radio.client.network.api.adapter

import androidx.lifecycle.LiveData
import billing.verify.Resource
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Lets [app.radio.client.network.api.service.ApiService] methods return a
 * `LiveData<Resource<T>>`: SUCCESS with the body, ERROR with the message of a failed call.
 */
class ApiCallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null lets Retrofit try its other adapter factories for return types that are
        // not LiveData.
        if (getRawType(returnType) != LiveData::class.java) {
            return null
        }
        val resourceType = getParameterUpperBound(0, returnType as ParameterizedType)
        if (getRawType(resourceType) != Resource::class.java || resourceType !is ParameterizedType) {
            throw IllegalArgumentException("type must be a Resource<T>")
        }
        // Example: LiveData<Resource<GApiResponse>> yields GApiResponse as responseType.
        return ApiCallAdapter<Any>(getParameterUpperBound(0, resourceType))
    }

    class ApiCallAdapter<R : Any>(private val responseType: Type) : CallAdapter<R, LiveData<Resource<R>>> {

        override fun responseType() = responseType

        override fun adapt(call: Call<R>): LiveData<Resource<R>> = object : LiveData<Resource<R>>() {
            private val started = AtomicBoolean(false)

            override fun onActive() {
                // A Call can run only once, so becoming active again after all observers leave
                // must not enqueue it a second time; the flag keeps the first result as the only
                // one.
                if (started.compareAndSet(false, true)) {
                    call.enqueue(object : Callback<R> {
                        override fun onResponse(call: Call<R>, response: Response<R>) {
                            if (response.isSuccessful) {
                                postValue(Resource(Resource.Status.SUCCESS, response.body(), null))
                            } else {
                                postValue(Resource(Resource.Status.ERROR, null, response.message()))
                            }
                        }

                        override fun onFailure(call: Call<R>, t: Throwable) {
                            postValue(Resource(Resource.Status.ERROR, null, t.message))
                        }
                    })
                }
            }
        }
    }
}
