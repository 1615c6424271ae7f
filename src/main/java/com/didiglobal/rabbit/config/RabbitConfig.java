/*
 * Holds the pluggable collaborators the library reads at runtime: host filter, push client,
 * interceptor provider, client options, a single interceptor, feature flags, stat logger and city
 * provider. Instances come only from Builder, which starts from each interface's DEFAULT and lets
 * the setters replace them in any order. The user agent is instead a static field shared by every
 * config, and HeaderInterceptor reads it directly.
 */
package com.didiglobal.rabbit.config;

import okhttp3.Interceptor;
import okhttp3.fortythreemiwqjo;

public class RabbitConfig {
    /**
     * Process-wide: setUserAgent writes it, and every new Builder resets it to empty, so a Builder
     * created after the agent is set clears it again.
     */
    public static String userAgent = "";

    private HostFilter hostFilter;

    private PushClient pushClient;

    private InterceptorProvider interceptorProvider;

    private fortythreemiwqjo clientOptions;

    /**
     * The only field given no default, so it stays null unless setInterceptor is called.
     */
    private Interceptor interceptor;

    private FeatureFlags featureFlags;

    private StatLogger statLogger;

    private CityProvider cityProvider;

    /**
     * Private so that configs can only be created through Builder.
     */
    private RabbitConfig(){
    }

    public HostFilter getHostFilter() {
        return hostFilter;
    }

    public PushClient getPushClient() {
        return pushClient;
    }

    public InterceptorProvider getInterceptorProvider() {
        return interceptorProvider;
    }

    public fortythreemiwqjo getClientOptions() {
        return clientOptions;
    }

    public StatLogger getStatLogger() {
        return statLogger;
    }

    public CityProvider getCityProvider() {
        return cityProvider;
    }

    public Interceptor getInterceptor() {
        return interceptor;
    }

    public FeatureFlags getFeatureFlags() {
        return featureFlags;
    }

    /**
     * Built during class initialisation; its Builder constructor also clears userAgent at that
     * moment.
     */
    public static final RabbitConfig DEFAULT = new Builder().build();

    public static class Builder {
        /**
         * Created once per builder and mutated in place by every setter.
         */
        RabbitConfig config;
        public Builder() {
            config = new RabbitConfig();
            config.hostFilter = HostFilter.DEFAULT;
            config.pushClient = PushClient.DEFAULT;
            config.interceptorProvider = InterceptorProvider.DEFAULT;
            config.clientOptions = fortythreemiwqjo.fortythreeprcmqbtk;
            config.featureFlags = FeatureFlags.DEFAULT;
            config.statLogger = StatLogger.DEFAULT;
            config.cityProvider = CityProvider.DEFAULT;
            // Clears any agent set through an earlier builder.
            userAgent = "";
        }

        public Builder setHostFilter(HostFilter hostFilter) {
            config.hostFilter = hostFilter;
            return this;
        }

        public Builder setPushClient(PushClient pushClient) {
            config.pushClient = pushClient;
            return this;
        }

        public Builder setInterceptorProvider(InterceptorProvider interceptorProvider) {
            config.interceptorProvider = interceptorProvider;
            return this;
        }

        public Builder setClientOptions(fortythreemiwqjo clientOptions) {
            config.clientOptions = clientOptions;
            return this;
        }

        public Builder setInterceptor(Interceptor interceptor) {
            config.interceptor = interceptor;
            return this;
        }

        public Builder setFeatureFlags(FeatureFlags featureFlags) {
            config.featureFlags = featureFlags;
            return this;
        }

        public Builder setStatLogger(StatLogger statLogger) {
            config.statLogger = statLogger;
            return this;
        }

        public Builder setCityProvider(CityProvider cityProvider) {
            config.cityProvider = cityProvider;
            return this;
        }

        /**
         * Writes the shared static field rather than this builder's config, so it changes the
         * agent seen by every config at once.
         */
        public Builder setUserAgent(String value) {
            userAgent = value;
            return this;
        }

        public RabbitConfig build() {
            // Hands out the same object, not a copy, so setter calls made after build still change
            // the returned config.
            return config;
        }
    }

}
