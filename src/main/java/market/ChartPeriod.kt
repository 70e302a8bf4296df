package market

/** The ranges of the price chart: the same ranges as the portfolio chart. */
typealias ChartPeriod = app.display.PortfolioPeriod
