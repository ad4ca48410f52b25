/*
 * Groups chart values with two entries, either of which may be null.
 */
package chart

import chartmodel.ChartEntry
import chartmodel.ChartValues

class ChartData(val firstEntry: ChartEntry?, val secondEntry: ChartEntry?, val chartValues: ChartValues)
