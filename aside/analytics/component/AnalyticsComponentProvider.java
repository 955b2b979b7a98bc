/*
 * Supplies one shared ComponentFactory instance whose create passes the given container to
 * AnalyticsConnectorRegistrar._lambda$getComponents$0 and returns whatever that produces.
 */
package analytics.component;

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

import components.ComponentFactory;

import registry.ComponentContainer;

public final class AnalyticsComponentProvider implements ComponentFactory {
    public static final AnalyticsComponentProvider INSTANCE = new AnalyticsComponentProvider();

    @Override
    public final Object create(ComponentContainer container) {
        return AnalyticsConnectorRegistrar._lambda$getComponents$0(container);
    }
}
