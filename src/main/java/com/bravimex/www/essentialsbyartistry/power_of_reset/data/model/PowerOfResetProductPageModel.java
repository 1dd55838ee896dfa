/*
 * Product page model that flattens its inherited sections into one list of items sorted by
 * position.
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

public final class PowerOfResetProductPageModel extends PowerOfResetBaseModel {
    public PowerOfResetProductPageModel() {
        super(null, null, 3, null);
    }

    public final List<PowerOfResetSectionItemModel> getProductItems() {
        List<PowerOfResetSectionItemModel> items = new ArrayList<>();
        // Walks every map in every section, so the result gathers values from all sections. The
        // keys are dropped, and the map order only sets the starting order before the sort.
        for (LinkedTreeMap<String, PowerOfResetSectionItemModel> valueItems : this.getSections()) {
            for (Map.Entry<String, PowerOfResetSectionItemModel> productItem : valueItems.entrySet()) {
                PowerOfResetSectionItemModel value = productItem.getValue();
                Intrinsics.checkExpressionValueIsNotNull(value, "productItem.value");
                items.add(value);
            }
        }
        // Lists of zero or one item are not sorted. compareValues puts null positions before any
        // set position, and the list sort is stable, so items with equal positions keep the order
        // in which they were gathered.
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
