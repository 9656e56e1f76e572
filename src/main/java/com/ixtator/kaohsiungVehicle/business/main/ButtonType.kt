/*
 * Four home-screen buttons whose availability HomeViewModel checks against remote feature flags.
 */
package com.ixtator.kaohsiungVehicle.business.main

enum class ButtonType{
    NEWS,
    FAVOURITE,
    SEARCH,
    SERVICE,
}
