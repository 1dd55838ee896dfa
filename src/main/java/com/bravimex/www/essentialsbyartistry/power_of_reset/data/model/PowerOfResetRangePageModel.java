/*
 * Range page model whose getRanges collects every section item from all inherited section maps and
 * returns them ordered by position.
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

public final class PowerOfResetRangePageModel extends PowerOfResetBaseModel {

    public PowerOfResetRangePageModel() {
        super(null, null, 3, null);
    }

    public final List<PowerOfResetSectionItemModel> getRanges() {
        List<PowerOfResetSectionItemModel> items = new ArrayList<>();
        // Values from each map are appended in the map's iteration order. The keys are not kept on
        // the items.
        for (LinkedTreeMap<String, PowerOfResetSectionItemModel> valueItems : this.getSections()) {
            for (Map.Entry<String, PowerOfResetSectionItemModel> productItem : valueItems.entrySet()) {
                PowerOfResetSectionItemModel value = productItem.getValue();
                Intrinsics.checkExpressionValueIsNotNull(value, "productItem.value");
                items.add(value);
            }
        }
        // Sorting is skipped for fewer than two items. Items without a position sort first, and
        // ties keep their gathered order. Each call builds a new list, but the items in it are the
        // same objects held in sections.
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
