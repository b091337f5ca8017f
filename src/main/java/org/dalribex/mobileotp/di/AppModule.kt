/*
 * Supplies app-wide singletons to the Dagger graph: the Room database in otp.db, the user DAO
 * taken from it, a Retrofit API service and the Application passed to the constructor. The DAO
 * provider takes the database as a parameter, so Dagger hands it the single database instance.
 */
package org.dalribex.mobileotp.di

import android.app.Application

import androidx.room.Room

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder

import dagger.Module
import dagger.Provides

import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import org.dalribex.mobileotp.db.OTPDB
import org.dalribex.mobileotp.db.UserDao
import org.dalribex.mobileotp.network.OTPService

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

@Module
class AppModule(private val application: Application) {

    @Provides
    @Singleton
    fun provideDatabase(app: Application): OTPDB {
        // Upgrades a version-1 database in place, so Room can open an existing file at schema
        // version 2.
        val MIGRATION_1_2 = Migration1To2(1, 2)
        return Room.databaseBuilder(app, OTPDB::class.java, "otp.db")
                .addMigrations(MIGRATION_1_2)
                .allowMainThreadQueries()
                .build()
    }

    @Provides
    @Singleton
    fun provideUserDao(db: OTPDB): UserDao {
        return db.userDao()
    }

    @Provides @Singleton
    fun provideApiService(): OTPService {
        val builder = OkHttpClient.Builder()
        // Keeps up to 8 idle connections alive for 35 seconds each.
        builder.connectionPool(ConnectionPool(8, 35, TimeUnit.SECONDS))
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.BASIC
        // Both timeouts come to 35 seconds. The header interceptor is added first, so the logging
        // interceptor sees requests with their headers already set.
        builder.readTimeout(35000, TimeUnit.MILLISECONDS).connectTimeout(35, TimeUnit.SECONDS)
                .addInterceptor(HeaderInterceptor.getInstance())
                .addInterceptor(logging)
        val gson = GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create()
        // The otp.base.url system property overrides the built-in base URL. Scalars conversion
        // handles plain string bodies, and RxJava2 turns calls into observable types.
        val retrofit = Retrofit.Builder().baseUrl(System.getProperty("otp.base.url", "https://mobile2.service.example/IMGWEB/"))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(builder.build())
                .build()
        return retrofit.create(OTPService::class.java)
    }

    @Provides @Singleton
    fun provideApplication(): Application {
        return application
    }
}
