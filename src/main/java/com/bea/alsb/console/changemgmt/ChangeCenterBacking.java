/*
 * Before the Change Center renders, preRender has ChangeMgmtUIHelper update the buttons from the
 * request, then returns true so rendering continues.
 */
package com.bea.alsb.console.changemgmt;

import com.bea.netuix.servlets.controls.content.backing.AbstractJspBacking;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Backing for the Change Center; refreshes its buttons before rendering.
 */
public class ChangeCenterBacking extends AbstractJspBacking {

	public static final long serialVersionUID = 1L;

	@Override
	public boolean preRender(HttpServletRequest request, HttpServletResponse response) {
        ChangeMgmtUIHelper.updateButtons(request);
        return true;
	}
}
