package com.briririo.justfit.client.business;
