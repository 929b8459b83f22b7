package com.cyrolio.pur.base
