package app.core

import app.torrerel.air.walletcore.models.MAccount

/** A single imported account as the list of accounts an import result carries. */
fun MAccount.toAccountList(): List<MAccount> = listOf(this)
