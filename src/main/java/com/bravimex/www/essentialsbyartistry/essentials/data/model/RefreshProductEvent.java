/*
 * Carries a single boolean refresh flag, set at construction and changeable through its setter;
 * nothing else is held.
 */
package com.bravimex.www.essentialsbyartistry.essentials.data.model;

public final class RefreshProductEvent {
   private boolean refresh;

   public final boolean getRefresh() {
      return this.refresh;
   }

   public final void setRefresh(boolean refresh) {
      this.refresh = refresh;
   }

   public RefreshProductEvent(boolean refresh) {
      this.refresh = refresh;
   }
}
