/*
 * Builds the Retrofit instance for API calls, aimed at the site URL stored in preferences, with
 * Gson for JSON and RxJava 2 return types.
 */
package com.dalveza.incidentcommander.main_base

import com.google.gson.GsonBuilder
import com.dalveza.incidentcommander.base.ICRPrefManager
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

import java.lang.reflect.Modifier
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object GetRetrofitClient {
    private var retrofit: Retrofit? = null

    /**
     * Each read builds a new Gson, OkHttp client and Retrofit, so a changed site URL takes effect
     * on the next read.
     */
    val client: Retrofit
        get() {
            val prefManager = ICRPrefManager(ICRApplication.applicationContext())
            val gson = GsonBuilder()
                .excludeFieldsWithModifiers(Modifier.TRANSIENT)
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                .setLenient()
                .create()
            // A connect may take up to 300 seconds, and OkHttp treats 0 as no timeout, so reads
            // and writes never time out.
            val client = OkHttpClient.Builder()
                .connectTimeout(300L, TimeUnit.SECONDS)
                .readTimeout(0L, TimeUnit.SECONDS)
                .writeTimeout(0L, TimeUnit.SECONDS).build()

            // If getFullSite() returns null, the !! throws.
            retrofit = Retrofit.Builder()
                .baseUrl(prefManager.getFullSite()!!)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build()

            return retrofit as Retrofit
        }
}
