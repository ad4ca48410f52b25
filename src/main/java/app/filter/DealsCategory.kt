package app.filter

typealias DealsCategory = app.deals.DealsCategory
