/*
 * Pairs a preview title with the workout plan details it shows.
 */
package dalsavia.com.weltelix.models.paywall

import dalsavia.com.weltelix.models.yougymapi.WorkoutPlanDetail

class PlanPreviewItem(val title: String, val exercises: List<WorkoutPlanDetail>)
