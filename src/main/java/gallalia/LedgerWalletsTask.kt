/*
 * Runs one of two import steps for Ledger wallets, chosen by which constructor built it:
 * (accounts, owner) gives kind 1 and (owner, accounts) gives kind 0. Kind 1 starts activating the
 * first account in the list, or resets the sheet's loading state when the list is empty. Kind 0
 * finishes the import: if the device had no accounts when the sheet opened, it pushes a result
 * screen, and otherwise it announces the import and dismisses the sheet. The sheet is reached only
 * through the owner's weak reference, so once it is collected kind 0 does nothing and kind 1 skips
 * the reset.
 */
package gallalia

import activity.AccountRegistry

import app.torrerel.air.uicomponents.base.WViewController

import app.layout.NavigationOptions

import events.LedgerAccountsImported
import app.wallet.ApiBridge

import app.enummap.ActivityRef as RootController

import gallalia.ImportCallback

import java.lang.ref.WeakReference

import notices.showNotice

import app.enummap.ActivityRef as RootHolder

import app.core.AccountActivator as WalletImporter

class LedgerWalletsTask : Runnable {
    val kind: Int
    val accounts: List<*>
    val owner: ActivityRef

    /** The sheet, held weakly (the same reference as [owner]'s). */
    @JvmField val screen: WeakReference<LedgerWalletsController>

    constructor(accounts: List<*>, owner: ActivityRef) {
        kind = 1
        this.accounts = accounts
        this.owner = owner
        screen = owner.delegate
    }

    override fun run() {
        when (kind) {
            0 -> {
                val delegate = owner.delegate.get()
                if (delegate != null) {
                    val size = accounts.size
                    val controller = delegate as LedgerWalletsController
                    // accountCount was taken when the sheet was built, so this tests whether the
                    // device had no accounts before this import.
                    if (controller.accountCount == 0) {
                        // First wallets on this device: show the result screen
                        var nextController: NavigationOptions? = null
                        // Prefers the root activity's context for the result screen. It falls back
                        // to the sheet's own context when no root is held or the root was
                        // collected. The size passed on is the number of imported accounts.
                        val reference = RootHolder.current
                        if (reference != null) {
                            val root = reference.get() as RootController?
                            if (root != null) {
                                nextController = NavigationOptions(size, root.context, false)
                            }
                        }
                        val next = nextController ?: NavigationOptions(size, controller.context, false)
                        val action = LedgerWalletsAction(controller, 0)
                        controller.navigationController?.push(next, true, action)
                    } else {
                        ApiBridge.post(LedgerAccountsImported)
                        // A notice appears only when exactly one account was imported.
                        if (size == 1) {
                            showNotice(controller, AccountRegistry.importEvent)
                        }
                        controller.window!!.dismiss()
                    }
                }
            }
            else -> {
                when {
                    accounts.isEmpty() -> {
                        (owner.delegate.get() as LedgerWalletsController?)?.resetLoading()
                    }
                    else -> {
                        // The first element must be a String account id, while the whole list goes
                        // to the callback.
                        WalletImporter.activate(
                            accounts.first() as String,
                            true,
                            false,
                            false,
                            ImportCallback(15, owner, accounts),
                            60,
                        )
                    }
                }
            }
        }
    }

    constructor(owner: ActivityRef, accounts: List<*>) {
        kind = 0
        this.owner = owner
        this.accounts = accounts
        screen = owner.delegate
    }
}
