/*
 * Rebuild page model that flattens its sections into items sorted by position, and stamps each
 * item with the map key it was stored under.
 */
package com.bravimex.www.essentialsbyartistry.power_of_reset.data.model;

import com.google.gson.internal.LinkedTreeMap;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public final class PowerOfResetRebuildPageModel extends PowerOfResetBaseModel {

    public PowerOfResetRebuildPageModel() {
        super(null, null, 3, null);
    }

    public final List<PowerOfResetSectionItemModel> getRebuilds() {
        List<PowerOfResetSectionItemModel> items = new ArrayList<>();
        for (LinkedTreeMap<String, PowerOfResetSectionItemModel> valueItems : getSections()) {
            for (Map.Entry<String, PowerOfResetSectionItemModel> item : valueItems.entrySet()) {
                String key = item.getKey();
                PowerOfResetSectionItemModel sectionValue = item.getValue();
                // Writes the key onto the item object itself, so the key is also visible through
                // sections. Repeated calls just write the same key again.
                sectionValue.setKey(key);
                Intrinsics.checkExpressionValueIsNotNull(sectionValue, "sectionValue");
                items.add(sectionValue);
            }
        }
        // Fewer than two items are not sorted. Null positions come first, and equal positions keep
        // their gathered order.
        if (items.size() > 1) {
            CollectionsKt.sortWith(items, new Comparator<PowerOfResetSectionItemModel>() {
                @Override
                public int compare(PowerOfResetSectionItemModel o1, PowerOfResetSectionItemModel o2) {
                    return ComparisonsKt.compareValues(o1.getPosition(), o2.getPosition());
                }
            });
        }
        return items;
    }

}
