/*
 * Keeps the Facebook placement identifiers, dfpPath and the lettered ad unit identifiers as string
 * values on one object, so other code refers to them by name.
 */
package com.pelveno.config

/**
 * Nothing reads fbPlacementIdExtra or placeholder.
 */
object AdUnitIds {
    val fbPlacementId1 = "YOUR_FB_PLACEMENT_ID_1"
    val fbPlacementId2 = "YOUR_FB_PLACEMENT_ID_2"
    val fbPlacementId3 = "YOUR_FB_PLACEMENT_ID_3"
    val fbPlacementId4 = "YOUR_FB_PLACEMENT_ID_4"
    val fbPlacementId5 = "YOUR_FB_PLACEMENT_ID_5"
    val fbPlacementId6 = "YOUR_FB_PLACEMENT_ID_6"

    private val fbPlacementIdExtra = "YOUR_FB_PLACEMENT_ID_EXTRA"

    val dfpPath = "YOUR_AD_MANAGER_AD_UNIT_PATH"
    val adUnitIdA = "YOUR_AD_UNIT_ID_A"
    val adUnitIdB = "YOUR_AD_UNIT_ID_B"
    val adUnitIdC = "YOUR_AD_UNIT_ID_C"

    private const val placeholder = ""
}
