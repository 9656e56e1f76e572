package com.ixtator.kaohsiungVehicle.business.news

import pokercc.android.expandablerecyclerview.ExpandableAdapter

import com.ixtator.kaohsiungVehicle.databinding.TestGroupBinding

/**
 * Keeps the binding so the adapter can reach the group's date, title and arrow.
 */
internal class GroupViewHolder(val itemBinding: TestGroupBinding) :
    ExpandableAdapter.ViewHolder(itemBinding.root)
