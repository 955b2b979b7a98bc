package app.support;

import java.util.ArrayList;

import me.dratadex.hodhodassistant.models.ModelTC;

/** The towns and company categories loaded at start-up. */
public final class TownsAndCategories {
    /**
     * Shared static lists; both stay empty until filled.
     */
    public static ArrayList<ModelTC> allTowns = new ArrayList<>();
    public static ArrayList<ModelTC> allCategories = new ArrayList<>();
}
