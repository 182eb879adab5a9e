/*
 * Builds one Retrofit instance per ServiceManager from an OkHttp client, whose interceptor adds
 * the session header, and a lenient Jackson converter. getTournamentService then derives typed
 * service proxies from it.
 */
package com.seldalin.funbridge.network;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.responses.DealUploadResultDataResponse;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Retrofit client for the calls that do not fit the Bundle/JSON Communicator, i.e. the multipart
 * upload of deal files (.pbn/.dup) for private tournaments. Same root and sessionId header as
 * Communicator.
 */
public class ServiceManager {

    public interface TournamentService {
        /**
         * Resolved against the base URL, so the call posts to rest/tournament/uploadDeals under
         * the root.
         */
        @Multipart
        @POST("tournament/uploadDeals")
        Call<DealUploadResultDataResponse> uploadTournament(@Part MultipartBody.Part file);
    }

    private final Retrofit retrofit;

    public ServiceManager() {
        // The session id is read at each request, not at construction, so a manager built before
        // login sends the current one. With no session, the header is left out.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request.Builder request = chain.request().newBuilder();
            String sessionId = CurrentSession.getSessionID();
            if (sessionId != null) request.header("sessionId", sessionId);
            return chain.proceed(request.build());
        }).build();
        ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // Retrofit requires a base URL that ends in "/", which "rest/" provides.
        retrofit = new Retrofit.Builder()
                .baseUrl(URL.getROOT() + URL.getWS() + "rest/")
                .client(client)
                .addConverterFactory(JacksonConverterFactory.create(mapper))
                .build();
    }

    /**
     * Each call creates a new proxy; the client and converter behind it are shared.
     */
    public TournamentService getTournamentService() {
        return retrofit.create(TournamentService.class);
    }
}
