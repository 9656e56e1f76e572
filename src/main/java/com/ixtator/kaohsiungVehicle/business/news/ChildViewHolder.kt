/*
 * Wraps the inflated child-row binding so NewListAdapter can fill its content and links.
 */
package com.ixtator.kaohsiungVehicle.business.news

import pokercc.android.expandablerecyclerview.ExpandableAdapter

import com.ixtator.kaohsiungVehicle.databinding.TestItemBinding

internal class ChildViewHolder(val itemBinding: TestItemBinding) :
    ExpandableAdapter.ViewHolder(itemBinding.root)
