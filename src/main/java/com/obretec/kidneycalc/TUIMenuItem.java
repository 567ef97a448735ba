/*
 * Declares no members, so implementing it requires no methods.
 */
package com.obretec.kidneycalc;

public interface TUIMenuItem {}
