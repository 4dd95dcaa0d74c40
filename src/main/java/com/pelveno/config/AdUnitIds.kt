package com.pelveno.config

/**
 * Read access goes through the underscore-suffixed getters. fbPlacementIdExtra and placeholder
 * have no getter in this object.
 */
object AdUnitIds {
    private val fbPlacementId1 = "YOUR_FB_PLACEMENT_ID_1"
    private val fbPlacementId2 = "YOUR_FB_PLACEMENT_ID_2"
    private val fbPlacementId3 = "YOUR_FB_PLACEMENT_ID_3"
    private val fbPlacementId4 = "YOUR_FB_PLACEMENT_ID_4"
    private val fbPlacementId5 = "YOUR_FB_PLACEMENT_ID_5"
    private val fbPlacementId6 = "YOUR_FB_PLACEMENT_ID_6"

    private val fbPlacementIdExtra = "YOUR_FB_PLACEMENT_ID_EXTRA"

    private val dfpPath = "YOUR_AD_MANAGER_AD_UNIT_PATH"
    private val adUnitIdA = "YOUR_AD_UNIT_ID_A"
    private val adUnitIdB = "YOUR_AD_UNIT_ID_B"
    private val adUnitIdC = "YOUR_AD_UNIT_ID_C"

    private const val placeholder = ""

    val fbPlacementId1_: String
        get() = fbPlacementId1

    val fbPlacementId2_: String
        get() = fbPlacementId2

    val fbPlacementId3_: String
        get() = fbPlacementId3

    val fbPlacementId4_: String
        get() = fbPlacementId4

    val fbPlacementId5_: String
        get() = fbPlacementId5

    val fbPlacementId6_: String
        get() = fbPlacementId6

    val dfpPath_: String
        get() = dfpPath

    val adUnitIdA_: String
        get() = adUnitIdA

    val adUnitIdB_: String
        get() = adUnitIdB

    val adUnitIdC_: String
        get() = adUnitIdC
}
