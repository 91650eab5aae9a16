/*
 * Builds and caches Retrofit instances for the shop's HTTP APIs. Each base URL is chosen from the
 * country code stored in SessionPreferences and can have its scheme, host and port rewritten by
 * host(). The constructor stores those preferences in a static field that every getter reads, so
 * an instance must be created before the getters can route by country; until then they use the
 * default host. Each getter is synchronized on the class and compares the cached instance's base
 * URL with the one the current country calls for. On a match it returns the cache; otherwise it
 * builds a new instance and stores it. The three mobile getters share one cached field, so
 * whichever builds last decides what the other two return while the base still matches.
 */
package app.network;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dornerel.jo.utilities.ErrorReporter;

import retrofit2.converter.gson.GsonConverterFactory;

import app.session.SessionPreferences;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public class ApiClients {
	/**
	 * Lenient parsing lets every converter built here accept JSON that strict Gson would reject,
	 * such as unquoted names or single-quoted strings.
	 */
	private static final Gson gson = new GsonBuilder()
			.setLenient()
			.create();

	/**
	 * Shared by getMobileClient, getMobileClientLongRead and getMobileClientAlt, so a client with
	 * a 7-minute read timeout stored by the long-read getter is handed back by the other two while
	 * its base still matches.
	 */
	private static Retrofit mobileClient;
	private static Retrofit quanodexClient;
	private static Retrofit trackerClient;
	private static Retrofit restClient;
	/**
	 * Null until the first ApiClients is constructed; each later construction replaces it for
	 * every getter.
	 */
	private static SessionPreferences settings;

	/**
	 * Only sets the static preferences and builds no client; each cached client is checked against
	 * the new country on its next get.
	 */
	public ApiClients(Context context) {
		ApiClients.settings = new SessionPreferences(context);
	}

	/**
	 * Returns the mobile API client for the saved country: "OMN" and "JOR" each have their own
	 * host, while "BAH", any other code and an empty or missing country all use the default host.
	 * For example, with a cache built for "OMN" and a saved country now "JOR", sameBase is false
	 * and a client for the JOR host replaces the cache.
	 */
	public synchronized static Retrofit getMobileClient() {
		String savedCountry = ApiClients.settings != null ? ApiClients.settings.getCountry() : "";
		if (ApiClients.mobileClient != null) {
			String base = String.valueOf(ApiClients.mobileClient.baseUrl());
			// An empty base string counts as a mismatch. When shop.api.base is set, host() maps
			// every country to the same root, so a country change alone no longer forces a
			// rebuild.
			boolean sameBase = !TextUtils.isEmpty(base) ?
					(savedCountry.equalsIgnoreCase("OMN") ? base.equals(host("https://oman.grocer.example/mobile/api/")) :
							(savedCountry.equalsIgnoreCase("JOR") ? base.equals(host("https://www.market.example/mobile/api/")) :
									(savedCountry.equalsIgnoreCase("BAH") ? base.equals(host("https://www.grocer.example/mobile/api/")) :
											base.equals(host("https://www.grocer.example/mobile/api/")))))
					: false;
			if (sameBase) {
				return ApiClients.mobileClient;
			}
		}

		// Connecting may take 2 minutes and each read 4 minutes, while a write fails after 30
		// seconds; the Stetho network interceptor sees each request as it goes out on the wire.
		OkHttpClient client = new OkHttpClient.Builder()
				.connectTimeout(2, TimeUnit.MINUTES)
				.readTimeout(4, TimeUnit.MINUTES)
				.writeTimeout(30, TimeUnit.SECONDS)
				.protocols(Arrays.asList(Protocol.HTTP_1_1, Protocol.HTTP_2))
				.addNetworkInterceptor(new StethoInterceptor())
				.build();
		HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message -> logMobileLog(message));
		OkHttpClient loggingVersion = new OkHttpClient.Builder().addInterceptor(logging).build();

		// A failure here, such as host() rejecting a malformed shop.api.base, is only reported,
		// and the method returns whatever mobileClient already held, which may be null or a client
		// for a different base.
		try {
			if (!TextUtils.isEmpty(savedCountry)) {
				if (savedCountry.equalsIgnoreCase("OMN")) {
					ApiClients.mobileClient = new Retrofit.Builder()
							.baseUrl(host("https://oman.grocer.example/mobile/api/"))
							.addConverterFactory(GsonConverterFactory.create(ApiClients.gson))
							.client(loggingVersion)
							.client(client)
							.build();
				} else if (savedCountry.equalsIgnoreCase("JOR")) {
					ApiClients.mobileClient = new Retrofit.Builder()
							.baseUrl(host("https://www.market.example/mobile/api/"))
							.addConverterFactory(GsonConverterFactory.create(ApiClients.gson))
							.client(loggingVersion)
							.client(client)
							.build();
				} else if (savedCountry.equalsIgnoreCase("BAH")) {
					ApiClients.mobileClient = new Retrofit.Builder()
							.baseUrl(host("https://www.grocer.example/mobile/api/"))
							.addConverterFactory(GsonConverterFactory.create(ApiClients.gson))
							.client(loggingVersion)
							.client(client)
							.build();
				} else {
					ApiClients.mobileClient = new Retrofit.Builder()
							.baseUrl(host("https://www.grocer.example/mobile/api/"))
							.addConverterFactory(GsonConverterFactory.create(ApiClients.gson))
							.client(loggingVersion)
							.client(client)
							.build();
				}
			} else {
				ApiClients.mobileClient = new Retrofit.Builder()
						.baseUrl(host("https://www.grocer.example/mobile/api/"))
						.addConverterFactory(GsonConverterFactory.create(ApiClients.gson))
						.client(loggingVersion)
						.client(client)
						.build();
			}
		} catch (Exception ex) {
			ErrorReporter.logException(ex);
		}

		return ApiClients.mobileClient;
	}

	/**
	 * Same caching rule and URLs as getMobileClient, but a client it builds waits up to 7 minutes
	 * to read. A cached mobile client with a matching base is returned only when its read timeout
	 * is at least that long.
	 */
	public synchronized static Retrofit getMobileClientLongRead() {
		String savedCountry = ApiClients.settings != null ? ApiClients.settings.getCountry() : "";
		if (ApiClients.mobileClient != null) {
			String base = String.valueOf(ApiClients.mobileClient.baseUrl());
			boolean sameBase = !TextUtils.isEmpty(base) ?
					(savedCountry.equalsIgnoreCase("OMN") ? base.equals(host("https://oman.grocer.example/mobile/api/")) :
							(savedCountry.equalsIgnoreCase("JOR") ? base.equals(host("https://www.market.example/mobile/api/")) :
									(savedCountry.equalsIgnoreCase("BAH") ? base.equals(host("https://www.grocer.example/mobile/api/")) :
											base.equals(host("https://www.grocer.example/mobile/api/")))))
					: false;
			// Besides matching the base, the cache must be backed by an OkHttpClient whose read
			// timeout is at least 7 minutes (420000 ms). A 4-minute client from getMobileClient
			// fails this test and is replaced, which also changes what getMobileClient returns
			// afterwards.
			if (sameBase && ApiClients.mobileClient.callFactory() instanceof OkHttpClient
					&& ((OkHttpClient) ApiClients.mobileClient.callFactory()).readTimeoutMillis() >= TimeUnit.MINUTES.toMillis(7)) {
				return ApiClients.mobileClient;
			}
		}

		// Same settings as getMobileClient except the 7-minute read timeout, which lets the cache
		// check above accept this client on later calls.
		OkHttpClient client = new OkHttpClient.Builder()
				.connectTimeout(2, TimeUnit.MINUTES)
				.readTimeout(7, TimeUnit.MINUTES)
				.writeTimeout(30, TimeUnit.SECONDS)
				.protocols(Arrays.asList(Protocol.HTTP_1_1, Protocol.HTTP_2))
				.addNetworkInterceptor(new StethoInterceptor())
				.build();
		HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message -> logMobileLogLong(message));
		OkHttpClient loggingVersion = new OkHttpClient.Builder().addInterceptor(logging).build();

		// As in getMobileClient, a caught failure leaves the shared field holding its previous
		// client, possibly one with a 4-minute read timeout or null.
		try {
			if (!TextUtils.isEmpty(savedCountry)) {
				if (savedCountry.equalsIgnoreCase("OMN")) {
					ApiClients.mobileClient = new Retrofit.Builder()
							.baseUrl(host("https://oman.grocer.example/mobile/api/"))
							.addConverterFactory(GsonConverterFactory.create(ApiClients.gson))
							.client(loggingVersion)
							.client(client)
							.build();
				} else if (savedCountry.equalsIgnoreCase("JOR")) {
					ApiClients.mobileClient = new Retrofit.Builder()
							.baseUrl(host("https://www.market.example/mobile/api/"))
							.addConverterFactory(GsonConverterFactory.create(ApiClients.gson))
							.client(loggingVersion)
							.client(client)
							.build();
				} else if (savedCountry.equalsIgnoreCase("BAH")) {
					ApiClients.mobileClient = new Retrofit.Builder()
							.baseUrl(host("https://www.grocer.example/mobile/api/"))
							.addConverterFactory(GsonConverterFactory.create(ApiClients.gson))
							.client(loggingVersion)
							.client(client)
							.build();
				} else {
					ApiClients.mobileClient = new Retrofit.Builder()
							.baseUrl(host("https://www.grocer.example/mobile/api/"))
							.addConverterFactory(GsonConverterFactory.create(ApiClients.gson))
							.client(loggingVersion)
							.client(client)
							.build();
				}
			} else {
				ApiClients.mobileClient = new Retrofit.Builder()
						.baseUrl(host("https://www.grocer.example/mobile/api/"))
						.addConverterFactory(GsonConverterFactory.create(ApiClients.gson))
						.client(loggingVersion)
						.client(client)
						.build();
			}
		} catch (Exception ex) {
			ErrorReporter.logException(ex);
		}

		return ApiClients.mobileClient;
	}

	/**
	 * Quanodex endpoints use the rest/V1/api/quanodex/ path under the same per-country hosts; BAH,
	 * unknown codes and an empty country share the default host.
	 */
	public synchronized static Retrofit getQuanodexClient() {
		String savedCountry = ApiClients.settings != null ? ApiClients.settings.getCountry() : "";
		if (ApiClients.quanodexClient != null) {
			String base = String.valueOf(ApiClients.quanodexClient.baseUrl());
			boolean sameBase = !TextUtils.isEmpty(base) ?
					(savedCountry.equalsIgnoreCase("OMN") ? base.equals(host("https://oman.grocer.example/rest/V1/api/quanodex/")) :
							(savedCountry.equalsIgnoreCase("JOR") ? base.equals(host("https://www.market.example/rest/V1/api/quanodex/")) :
									(savedCountry.equalsIgnoreCase("BAH") ? base.equals(host("https://www.grocer.example/rest/V1/api/quanodex/")) :
											base.equals(host("https://www.grocer.example/rest/V1/api/quanodex/")))))
					: false;
			if (sameBase) {
				return ApiClients.quanodexClient;
			}
		}

		// Reads time out after 2 minutes here, half the mobile limit. quanodexClient is cached
		// apart from mobileClient, so neither kind of getter ever returns the other's instance.
		OkHttpClient client = new OkHttpClient.Builder()
				.connectTimeout(2, TimeUnit.MINUTES)
				.readTimeout(2, TimeUnit.MINUTES)
				.writeTimeout(30, TimeUnit.SECONDS)
				.protocols(Arrays.asList(Protocol.HTTP_1_1, Protocol.HTTP_2))
				.addNetworkInterceptor(new StethoInterceptor())
				.build();

		// A caught failure leaves quanodexClient as it was, so the first call can return null.
		try {
			if (!TextUtils.isEmpty(savedCountry)) {
				if (savedCountry.equalsIgnoreCase("OMN")) {
					ApiClients.quanodexClient = new Retrofit.Builder()
							.baseUrl(host("https://oman.grocer.example/rest/V1/api/quanodex/"))
							.addConverterFactory(GsonConverterFactory.create(ApiClients.gson))
							.client(client)
							.build();
				} else if (savedCountry.equalsIgnoreCase("JOR")) {
					ApiClients.quanodexClient = new Retrofit.Builder()
							.baseUrl(host("https://www.market.example/rest/V1/api/quanodex/"))
							.addConverterFactory(GsonConverterFactory.create(ApiClients.gson))
							.client(client)
							.build();
				} else if (savedCountry.equalsIgnoreCase("BAH")) {
					ApiClients.quanodexClient = new Retrofit.Builder()
							.baseUrl(host("https://www.grocer.example/rest/V1/api/quanodex/"))
							.addConverterFactory(GsonConverterFactory.create(ApiClients.gson))
							.client(client)
							.build();
				} else {
					ApiClients.quanodexClient = new Retrofit.Builder()
							.baseUrl(host("https://www.grocer.example/rest/V1/api/quanodex/"))
							.addConverterFactory(GsonConverterFactory.create(ApiClients.gson))
							.client(client)
							.build();
				}
			} else {
				ApiClients.quanodexClient = new Retrofit.Builder()
						.baseUrl(host("https://www.grocer.example/rest/V1/api/quanodex/"))
						.addConverterFactory(GsonConverterFactory.create(ApiClients.gson))
						.client(client)
						.build();
			}
		} catch (Exception ex) {
			ErrorReporter.logException(ex);
		}

		return ApiClients.quanodexClient;
	}

	/**
	 * Matches getMobileClient in cache rule, timeouts and hosts, differing only in the logging
	 * callback it wires; it also writes the shared mobileClient field.
	 */
	public synchronized static Retrofit getMobileClientAlt() {
		String savedCountry = ApiClients.settings != null ? ApiClients.settings.getCountry() : "";
		if (ApiClients.mobileClient != null) {
			String base = String.valueOf(ApiClients.mobileClient.baseUrl());
			boolean sameBase = !TextUtils.isEmpty(base) ?
					(savedCountry.equalsIgnoreCase("OMN") ? base.equals(host("https://oman.grocer.example/mobile/api/")) :
							(savedCountry.equalsIgnoreCase("JOR") ? base.equals(host("https://www.market.example/mobile/api/")) :
									(savedCountry.equalsIgnoreCase("BAH") ? base.equals(host("https://www.grocer.example/mobile/api/")) :
											base.equals(host("https://www.grocer.example/mobile/api/")))))
					: false;
			if (sameBase) {
				return ApiClients.mobileClient;
			}
		}

		OkHttpClient client = new OkHttpClient.Builder()
				.connectTimeout(2, TimeUnit.MINUTES)
				.readTimeout(4, TimeUnit.MINUTES)
				.writeTimeout(30, TimeUnit.SECONDS)
				.protocols(Arrays.asList(Protocol.HTTP_1_1, Protocol.HTTP_2))
				.addNetworkInterceptor(new StethoInterceptor())
				.build();
		HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message -> logMobileLogAlt(message));
		OkHttpClient loggingVersion = new OkHttpClient.Builder().addInterceptor(logging).build();

		try {
			if (!TextUtils.isEmpty(savedCountry)) {
				if (savedCountry.equalsIgnoreCase("OMN")) {
					ApiClients.mobileClient = new Retrofit.Builder()
							.baseUrl(host("https://oman.grocer.example/mobile/api/"))
							.addConverterFactory(GsonConverterFactory.create(ApiClients.gson))
							.client(loggingVersion)
							.client(client)
							.build();
				} else if (savedCountry.equalsIgnoreCase("JOR")) {
					ApiClients.mobileClient = new Retrofit.Builder()
							.baseUrl(host("https://www.market.example/mobile/api/"))
							.addConverterFactory(GsonConverterFactory.create(ApiClients.gson))
							.client(loggingVersion)
							.client(client)
							.build();
				} else if (savedCountry.equalsIgnoreCase("BAH")) {
					ApiClients.mobileClient = new Retrofit.Builder()
							.baseUrl(host("https://www.grocer.example/mobile/api/"))
							.addConverterFactory(GsonConverterFactory.create(ApiClients.gson))
							.client(loggingVersion)
							.client(client)
							.build();
				} else {
					ApiClients.mobileClient = new Retrofit.Builder()
							.baseUrl(host("https://www.grocer.example/mobile/api/"))
							.addConverterFactory(GsonConverterFactory.create(ApiClients.gson))
							.client(loggingVersion)
							.client(client)
							.build();
				}
			} else {
				ApiClients.mobileClient = new Retrofit.Builder()
						.baseUrl(host("https://www.grocer.example/mobile/api/"))
						.addConverterFactory(GsonConverterFactory.create(ApiClients.gson))
						.client(loggingVersion)
						.client(client)
						.build();
			}
		} catch (Exception ex) {
			ErrorReporter.logException(ex);
		}

		return ApiClients.mobileClient;
	}

	/**
	 * Built once with a fixed base URL, and again only when the server setting moves that base.
	 * The country is never checked, so it is not rebuilt after a country change.
	 */
	public synchronized static Retrofit getTrackerClient() {
		// host() runs outside the try below, so a shop.api.base that HttpUrl cannot parse throws
		// out of this method instead of being reported.
		String trackerBase = host("https://tracker.unbxdapi.com/v2/");
		if (ApiClients.trackerClient == null || !trackerBase.equals(String.valueOf(ApiClients.trackerClient.baseUrl()))) {
			// All three timeouts are 30 seconds, far shorter than those of the shop API clients.
			OkHttpClient client = new OkHttpClient.Builder()
					.connectTimeout(30, TimeUnit.SECONDS)
					.readTimeout(30, TimeUnit.SECONDS)
					.writeTimeout(30, TimeUnit.SECONDS)
					.protocols(Arrays.asList(Protocol.HTTP_1_1, Protocol.HTTP_2))
					.addNetworkInterceptor(new StethoInterceptor())
					.build();
			// On failure trackerClient keeps its old value, which is null on a first call.
			try {
				ApiClients.trackerClient = new Retrofit.Builder()
						.baseUrl(trackerBase)
						.addConverterFactory(GsonConverterFactory.create(ApiClients.gson))
						.client(client)
						.build();
			} catch (Exception ex) {
				ErrorReporter.logException(ex);
			}
		}

		return ApiClients.trackerClient;
	}

	/**
	 * The base comes from the saved country, not from url: "OMN" and "JOR" have their own hosts,
	 * other codes use the default host, and so does a null settings. A new instance is built and
	 * stored on every call.
	 */
	public synchronized static Retrofit getRestClient(String url) {
		// Clears the cache when url differs from its base; the branches below then assign a fresh
		// instance either way.
		if (ApiClients.restClient != null && !url.equals(String.valueOf(ApiClients.restClient.baseUrl())))
			ApiClients.restClient = null;

		OkHttpClient client = new OkHttpClient.Builder()
				.connectTimeout(2, TimeUnit.MINUTES)
				.readTimeout(4, TimeUnit.MINUTES)
				.writeTimeout(30, TimeUnit.SECONDS)
				.addNetworkInterceptor(new StethoInterceptor())
				.protocols(Arrays.asList(Protocol.HTTP_1_1, Protocol.HTTP_2))
				.build();
		HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message -> logRestLog(message));
		OkHttpClient loggingVersion = new OkHttpClient.Builder().addInterceptor(logging).build();

		try {
			// Here the country is read from settings at each comparison instead of through a
			// local, and only a null settings falls back to the default host.
			if (ApiClients.settings != null) {
				if (ApiClients.settings.getCountry().equalsIgnoreCase("OMN")) {
					ApiClients.restClient = new Retrofit.Builder()
							.baseUrl(host("https://oman.grocer.example/rest/V1/api/"))
							.addConverterFactory(GsonConverterFactory.create(ApiClients.gson))
							.client(loggingVersion)
							.client(client)
							.build();
				} else if (ApiClients.settings.getCountry().equalsIgnoreCase("JOR")) {
					ApiClients.restClient = new Retrofit.Builder()
							.baseUrl(host("https://www.market.example/rest/V1/api/"))
							.addConverterFactory(GsonConverterFactory.create(ApiClients.gson))
							.client(loggingVersion)
							.client(client)
							.build();
				} else if (ApiClients.settings.getCountry().equalsIgnoreCase("BAH")) {
					ApiClients.restClient = new Retrofit.Builder()
							.baseUrl(host("https://www.grocer.example/rest/V1/api/"))
							.addConverterFactory(GsonConverterFactory.create(ApiClients.gson))
							.client(loggingVersion)
							.client(client)
							.build();
				} else {
					ApiClients.restClient = new Retrofit.Builder()
							.baseUrl(host("https://www.grocer.example/rest/V1/api/"))
							.addConverterFactory(GsonConverterFactory.create(ApiClients.gson))
							.client(loggingVersion)
							.client(client)
							.build();
				}
			} else {
				ApiClients.restClient = new Retrofit.Builder()
						.baseUrl(host("https://www.grocer.example/rest/V1/api/"))
						.addConverterFactory(GsonConverterFactory.create(ApiClients.gson))
						.client(loggingVersion)
						.client(client)
						.build();
			}
		} catch (Exception ex) {
			ErrorReporter.logException(ex);
		}

		return ApiClients.restClient;
	}

	/**
	 * The server setting: when the system property shop.api.base names a root URL (for example
	 * "http://127.0.0.1:8080/"), every base URL built here keeps its path and takes that root's
	 * scheme, host and port; unset or empty, the hosts named here stay.
	 */
	private static String host(String url) {
		// Read on every call, so setting or clearing the property takes effect at the next getter
		// call.
		String root = System.getProperty("shop.api.base");
		if (TextUtils.isEmpty(root)) {
			return url;
		}
		HttpUrl server = HttpUrl.get(root);
		return HttpUrl.get(url).newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build().toString();
	}

	/**
	 * Callback of the logging interceptor built in getMobileClient; its body is empty, so any line
	 * passed to it goes nowhere.
	 */
	private static void logMobileLog(String message) {
	}

	/**
	 * Same empty callback, wired by getMobileClientLongRead.
	 */
	private static void logMobileLogLong(String message) {
	}

	/**
	 * Same empty callback, wired by getMobileClientAlt.
	 */
	private static void logMobileLogAlt(String message) {
	}

	/**
	 * Same empty callback, wired by getRestClient.
	 */
	private static void logRestLog(String message) {
	}
}
