/*
 * No-op click handler: invoke only checks that its argument is a non-null ModelNews and returns
 * Unit. INSTANCE is the shared arity-1 instance.
 */
package app.adapters;

import kotlin.jvm.internal.Lambda;

import me.dratadex.hodhodassistant.models.ModelNews;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class NewsClickHandler extends Lambda implements Function1 {
    public static final NewsClickHandler INSTANCE = new NewsClickHandler(1);

    public NewsClickHandler(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object object) {
        Intrinsics.checkNotNullParameter((ModelNews) object, "it");
        return Unit.INSTANCE;
    }
}
