// Stand-in: the service factory of the maker's AI generate SDK (not served). It builds the SDK's
// repositories over Retrofit clients of the AI backend, whose address is the setting that
// app.network.BackendUrl reads (the host below is only a placeholder that setting replaces).
package com.elrino.aigenerate;

import app.network.BackendUrl;
import clothes.network.ClothesRepositoryImpl;
import com.elrino.aigenerate.network.repository.clothes.ClothesRepository;
import com.elrino.aigenerate.network.repository.common.HandlerApiWithImageRepo;
import com.elrino.aigenerate.network.repository.enhance.EnhanceRepository;
import com.elrino.aigenerate.network.repository.facebeauty.FaceBeautyRepository;
import com.elrino.aigenerate.network.repository.segmentation.SegmentationRepository;
import app.segmentation.SegmentationRepositoryImpl;
import com.elrino.aigenerate.network.repository.fitting.FittingRepository;
import com.elrino.aigenerate.network.repository.fitting.FittingRepositoryImpl;
import enhance.EnhanceRepositoryImpl;
import facebeauty.FaceBeautyRepositoryImpl;
import java.util.concurrent.ConcurrentHashMap;
import network.api.BeautyApi;
import network.api.ClothesChangingApi;
import network.api.FittingApi;
import network.api.ImageEnhanceApi;
import network.api.SegmentApi;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ServiceFactory {
    /** The repositories made so far, one per interface; callers fill it with computeIfAbsent. */
    public static final ConcurrentHashMap<Class<?>, Object> serviceInstances = new ConcurrentHashMap<>();

    private ServiceFactory() {
    }

    public static ConcurrentHashMap<Class<?>, Object> getServiceInstances() {
        return serviceInstances;
    }

    public static <T> T createInstance(Class<T> type) {
        return createService(type);
    }

    /** A new repository for the SDK interface [type]. */
    public static <T> T createService(Class<T> type) {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(BackendUrl.INSTANCE).build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://aigenerate.example/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        HandlerApiWithImageRepo handler = new HandlerApiWithImageRepo(client);
        if (type == timestamp.TimeStampRepository2.class) {
            return type.cast(new timestamp.TimeStampRepositoryImpl(retrofit.create(data.api.TimestampApi.class)));
        }
        if (type == EnhanceRepository.class) {
            return type.cast(new EnhanceRepositoryImpl(retrofit.create(ImageEnhanceApi.class), handler));
        }
        if (type == FaceBeautyRepository.class) {
            return type.cast(new FaceBeautyRepositoryImpl(retrofit.create(BeautyApi.class), handler));
        }
        if (type == ClothesRepository.class) {
            return type.cast(new ClothesRepositoryImpl(retrofit.create(ClothesChangingApi.class), handler));
        }
        if (type == SegmentationRepository.class) {
            return type.cast(new SegmentationRepositoryImpl(retrofit.create(SegmentApi.class), handler));
        }
        if (type == FittingRepository.class) {
            return type.cast(new FittingRepositoryImpl(retrofit.create(FittingApi.class), handler));
        }
        if (type == com.elrino.aigenerate.network.repository.alledor.AlleDorRepository.class) {
            return type.cast(new com.elrino.aigenerate.network.repository.alledor.AlleDorRepositoryImpl(client));
        }
        if (type == com.elrino.aigenerate.network.repository.expand.ExpandRepository.class) {
            return type.cast(new com.elrino.aigenerate.network.repository.expand.ExpandRepositoryImpl(
                    retrofit.create(com.elrino.aigenerate.network.repository.expand.ExpandApi.class)));
        }
        if (type == com.elrino.aigenerate.network.repository.removeobject.RemoveObjectRepository.class) {
            return type.cast(new com.elrino.aigenerate.network.repository.removeobject.RemoveObjectRepositoryImpl(
                    retrofit.create(network.api.RemoveObjectApi.class), handler));
        }
        throw new IllegalArgumentException("No AI service for " + type.getName());
    }
}
